/*
 * Supplies the purchase list stream by delegating to DeviceModule.getEmptyDeviceList. Every
 * subscriber receives a single empty list and then completion.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceModuleListFactory implements Provider {
  @Override
  public final Object get() {
      return (Observable<List<PurchaseDetails>>) Preconditions.checkNotNull(
              DeviceModule.getEmptyDeviceList(),
              "Cannot return null from a non-@Nullable @Provides method"
      );
  }

  public DeviceModuleListFactory(DeviceModule deviceModule) {
    this.deviceModule = deviceModule;
  }

  private final DeviceModule deviceModule;
}
