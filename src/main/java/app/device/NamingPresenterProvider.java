/*
 * Dagger factory for ProductNamingPresenter. On each get() it collects the activity, the
 * ProductNamingPresenter2 view model, a Boolean flag and the navigator from providers and hands
 * them to ProductNamingModule.providePresenter.
 */
package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NamingPresenterProvider implements Factory<ProductNamingPresenter> {
  private Provider<BaseBluetoothActivity> activityProvider;

  private Provider<ProductNamingPresenter2> viewModelProvider;

  private Provider<Boolean> enabledProvider;

  private Provider<ProductNamingNavigator> navigatorProvider;

  public NamingPresenterProvider(Provider<BaseBluetoothActivity> activityProvider, Provider<ProductNamingPresenter2> viewModelProvider,
      Provider<Boolean> enabledProvider, Provider<ProductNamingNavigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.enabledProvider = enabledProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Can be called without a factory instance. A null result from the module is rejected with a
   * NullPointerException carrying the message below.
   */
  public static ProductNamingPresenter providePresenter(
      BaseBluetoothActivity activity, ProductNamingPresenter2 viewModel, boolean z, ProductNamingNavigator navigator) {
    return Preconditions.checkNotNull(
        ProductNamingModule.providePresenter(activity, viewModel, z, navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ProductNamingPresenter get() {
    // Providers are read in argument order. The Boolean is unboxed, so a null flag throws before
    // the presenter is built.
    return providePresenter(
        activityProvider.get(), viewModelProvider.get(), enabledProvider.get(), navigatorProvider.get());
  }

}
