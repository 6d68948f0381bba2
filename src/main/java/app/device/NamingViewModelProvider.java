/*
 * Builds a ProductNameToolbarViewModel from four providers (an onboarding flag, a DeviceManager2,
 * a LatestUpdatesRepository and a TitleFormatter) through ProductNamingModule.provideViewModel.
 */
package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ProductNameToolbarViewModel; the unboxed Boolean from enabledProvider must not be null.
 */
public final class NamingViewModelProvider implements Factory<ProductNameToolbarViewModel> {
  private Provider<DeviceManager2> deviceManagerProvider;

  private Provider<LatestUpdatesRepository> productNameManagerProvider;

  private Provider<Boolean> enabledProvider;

  private Provider<TitleFormatter> toolbarResourcesProvider;

  public NamingViewModelProvider(Provider<Boolean> enabledProvider, Provider<DeviceManager2> deviceManagerProvider,
      Provider<LatestUpdatesRepository> productNameManagerProvider, Provider<TitleFormatter> toolbarResourcesProvider) {
    this.enabledProvider = enabledProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.productNameManagerProvider = productNameManagerProvider;
    this.toolbarResourcesProvider = toolbarResourcesProvider;
  }

  /**
   * Static entry point that needs no provider instances. The module rejects a null deviceManager,
   * productNameManager or toolbarResources, and Preconditions rejects a null result with the
   * message below.
   */
  public static ProductNameToolbarViewModel provideViewModel(
      boolean isOnboarding, DeviceManager2 deviceManager, LatestUpdatesRepository productNameManager, TitleFormatter toolbarResources) {
    return Preconditions.checkNotNull(
        ProductNamingModule.provideViewModel(isOnboarding, deviceManager, productNameManager, toolbarResources),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ProductNameToolbarViewModel get() {
    // Each get() reads all four providers in argument order. The module constructs a new view
    // model on every call.
    return provideViewModel(enabledProvider.get(), deviceManagerProvider.get(), productNameManagerProvider.get(), toolbarResourcesProvider.get());
  }

}
