package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for NamingViewModel; the unboxed Boolean from enabledProvider must not be null.
 */
public final class NamingViewModelProvider implements Factory<NamingViewModel> {
  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<LatestUpdatesRepository> productNameManagerProvider;

  private Provider<Boolean> enabledProvider;

  private Provider<TitleFormatter> toolbarResourcesProvider;

  public static NamingViewModel provideViewModel(
      boolean z, DeviceManager deviceManager, LatestUpdatesRepository productNameManager, TitleFormatter toolbarResources) {
    // Same null-result guard as the other generated providers.
    return Preconditions.checkNotNull(
        ProductNamingModule.provideViewModel(z, deviceManager, productNameManager, toolbarResources),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final NamingViewModel get() {
    return provideViewModel(enabledProvider.get(), deviceManagerProvider.get(), productNameManagerProvider.get(), toolbarResourcesProvider.get());
  }

}
