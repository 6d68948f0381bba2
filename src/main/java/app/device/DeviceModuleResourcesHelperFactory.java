/*
 * Supplies a Gson from DeviceModule.createBluetoothHelper. Because that method constructs a new
 * instance, each get returns a separate Gson.
 */
package app.device;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceModuleResourcesHelperFactory implements Provider {
  @Override
  public final Object get() {
    return (Gson) Preconditions.checkNotNull(DeviceModule.createBluetoothHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public DeviceModuleResourcesHelperFactory(DeviceModule deviceModule) {
    this.deviceModule = deviceModule;
  }
  private final DeviceModule deviceModule;

}
