package app.device;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a new BluetoothHelper on each call.
 */
public final class DeviceModuleResourcesHelperFactory implements Provider {
  @Override
  public final Object get() {
    return (BluetoothHelper) Preconditions.checkNotNull(DeviceModule.createBluetoothHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public DeviceModuleResourcesHelperFactory(DeviceModule deviceModule) {
    this.deviceModule = deviceModule;
  }
  private final DeviceModule deviceModule;

}
