/*
 * Routes navigation events from NavigationViewModel. The shared myProEventId event opens
 * MyProActivity through the navigator, and every other event goes to the base coordinator's
 * handling. Errors are only logged.
 */
package app.device;

import com.tellalin.honda.products.MyProActivity;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * The MyProCoordinator class receives events and navigates to the MyProActivity.
 */
public final class MyProCoordinator extends BaseCoordinator {
    public final NavigationViewModel viewModel;
    public final MyProNavigator navigator;

    public MyProCoordinator(NavigationViewModel viewModel, MyProNavigator navigator) {
        // navigator is used here to reach its activity's lifecycle, so a null navigator fails
        // before the named check.
        super(navigator.activity.activityLifecycle(), (ViewModel)viewModel);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.viewModel = viewModel;
        this.navigator = navigator;
    }


    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        NavigationViewModel.Companion companion = NavigationViewModel.Companion;
        // Matching is by equality with the single static event, so only events equal to
        // myProEventId navigate.
        if (Intrinsics.areEqual(event, NavigationViewModel.getMyProEventId())) {
            // This call passes true as the second argument, while the MyProNavigator screen
            // methods pass false.
            this.navigator.navigateToClass(Reflection.getOrCreateKotlinClass(MyProActivity.class), true);
        } else {
            super.handleEvent(event);
        }

    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
