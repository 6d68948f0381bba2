/*
 * Fragment coordinator for scene naming. It keeps the view model and logs the naming errors that
 * the view model publishes on its error subject.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class SceneNamingCoordinator extends FragmentCoordinator {
  final SceneNamingViewModel viewModel;

  public SceneNamingCoordinator(BaseBluetoothFragment baseBluetoothFragment,
                                SceneNamingViewModel sceneNamingViewModel) {
    super(baseBluetoothFragment, sceneNamingViewModel);
    this.viewModel = sceneNamingViewModel;
    // Each Throwable emitted as an item is logged as a naming failure. A Throwable that ends the
    // subject goes to the second consumer instead.
    RxSchedulers.applySchedulers(this.viewModel.getErrorSubject(), baseBluetoothFragment.getLifecycleEvents()).subscribe((Consumer) NamingFailedConsumer.INSTANCE, (Consumer) NamingImpossibleErrorConsumer.INSTANCE);
  }

  public final void onError(Throwable th) {
    Intrinsics.checkParameterIsNotNull(th, "error");
    AppLog.getLogger().error(th, "Scene Naming onError");
  }
}
