/*
 * Coordinates the factory reset screen. It watches FactoryResetViewModel's events for the error
 * event, logging a warning and showing a snackbar. Through handleEvent it maps the reset,
 * reconnect and finish events to expanding the sheet, collapsing the sheet and finishing the
 * activity. The events subscription is bound to the activity's lifecycle, and selectedIndex picks
 * which sheet the expand and collapse calls target.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryResetPresenter extends BaseCoordinator {
  private final BaseBluetoothActivity activity;
  public final FactoryResetViewModel viewModel;
  public final FactoryResetNavigator navigator;
  public int selectedIndex;

  public static final FactoryResetNavigator getNavigator(FactoryResetPresenter presenter) {
    return presenter.navigator;
  }

  public FactoryResetPresenter(BaseBluetoothActivity activity,
                               FactoryResetViewModel viewModel,
                               FactoryResetNavigator navigator) {
    // activity is used here, before the null checks below, because the superclass call must come
    // first. A null activity therefore fails in this call with a NullPointerException.
    super(activity.activityLifecycle(), viewModel);
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    Intrinsics.checkNotNullParameter(navigator, "navigator");
    this.activity = activity;
    this.viewModel = viewModel;
    this.navigator = navigator;
    // Starts at -1; this is a public field, and nothing in this class assigns it later.
    selectedIndex = -1;

    // Only failure events reach the subscriber below
    RxSchedulers.bindLifecycle(this.viewModel.events, this.activity.activityLifecycle())
            .filter(new Predicate() {
              @Override
              public final boolean test(Object value) {
                NavigationEvent it = (NavigationEvent) value;
                Intrinsics.checkNotNullParameter(it, "it");

                FactoryResetViewModel.Companion companion = FactoryResetViewModel.companion;
                return Intrinsics.areEqual(it, FactoryResetViewModel.getErrorEvent());
              }
            }).subscribe(
              new Consumer() {
                @Override
                public final void accept(Object value) {
                  AppLog.getLogger().warn("Factory Reset Failed");
                  getNavigator(FactoryResetPresenter.this).showSnackbar("Failed to factory reset product. Please try again.");
                }
              },
             new Consumer() {
               @Override
               public final void accept(Object value) {
                 Throwable it = (Throwable) value;
                 // Handles an error on the events stream itself, which is separate from the
                 // failure-event path above.
                 AppLog.getLogger().error(it, "Impossible reset error! Should never happen.");
               }
             }
    );
  }

  @Override
  public final void handleEvent(NavigationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");

    FactoryResetViewModel.Companion companion = FactoryResetViewModel.companion;
    // Events are compared with areEqual against the shared static instances. Any other event, such
    // as the error or extra event, falls through with no effect.
    if (Intrinsics.areEqual(event, FactoryResetViewModel.getResetEvent())) {
      BaseNavigator2 navigator = this.navigator;
      Integer index = this.selectedIndex;
      if (index != null) {
        int i = (Integer) index;
        // With the default selectedIndex this passes -1.
        navigator.activity.expandSheet(i);
        return;
      }

    } else {
      companion = FactoryResetViewModel.companion;
      if (Intrinsics.areEqual(event, FactoryResetViewModel.getReconnectEvent())) {
        BaseNavigator2 navigator = this.navigator;
        Integer index = this.selectedIndex;
        if (index != null) {
          int i = (Integer) index;

          navigator.activity.collapseSheet(i);
          return;
        }

      } else {
        companion = FactoryResetViewModel.companion;
        if (Intrinsics.areEqual(event, FactoryResetViewModel.getFinishEvent())) {
          // Finishes the hosting activity through the navigator's activity reference.
          this.navigator.activity.finish();
          return;
        }
      }
    }
  }

  @Override
  public final void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");

    AppLog.getLogger().error(error, "Factory Reset onError");
  }
}
