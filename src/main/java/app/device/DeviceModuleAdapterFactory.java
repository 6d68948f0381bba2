/*
 * Supplies the BluetoothAdapter by calling DeviceModule each time get runs. No instance is cached,
 * and on a device without Bluetooth the call throws.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceModuleAdapterFactory implements Provider {

  public static BluetoothAdapter provideBluetoothAdapter() {
    return Preconditions.checkNotNull(DeviceModule.getBluetoothAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideBluetoothAdapter();
  }
}
