/*
 * Dagger factory for ProductNamingPresenter2. It reads a Boolean flag and a DeviceManager2 from
 * providers and delegates to ProductNamingModule.
 */
package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NamingPresenterFactory implements Factory<ProductNamingPresenter2> {
  private Provider<DeviceManager2> deviceManagerProvider;

  private Provider<Boolean> enabledProvider;

  public NamingPresenterFactory(Provider<Boolean> enabledProvider, Provider<DeviceManager2> deviceManagerProvider) {
    this.enabledProvider = enabledProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Can be called without a factory instance. A null from the module method is rejected with a
   * NullPointerException.
   */
  public static ProductNamingPresenter2 provideViewModel(boolean z, DeviceManager2 deviceManager) {
    return Preconditions.checkNotNull(
        ProductNamingModule.provideProductNamingViewModel(z, deviceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ProductNamingPresenter2 get() {
    // The Boolean from enabledProvider is auto-unboxed here, so a null flag throws
    // NullPointerException before the module runs.
    return provideViewModel(enabledProvider.get(), deviceManagerProvider.get());
  }

}
