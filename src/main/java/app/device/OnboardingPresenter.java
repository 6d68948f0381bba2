/*
 * Handles BondViewModel navigation events for the bond screen; the activity lifecycle and the view
 * model are handed to BaseCoordinator. The onboarding event opens OnBoardingActivity through
 * BaseNavigator2's default navigation. The close event finishes the activity, and any other event
 * goes to the base handler. Errors are only logged.
 */
package app.device;

import com.tellalin.honda.onboarding.OnBoardingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnboardingPresenter extends BaseCoordinator {
    public final BondViewModel viewModel;

    private final OnboardingNavigator2 navigator;

    public OnboardingPresenter(BondViewModel viewModel, OnboardingNavigator2 navigator) {
        super(navigator.activity.activityLifecycle(),  (ViewModel) viewModel);

        this.viewModel=viewModel;
        this.navigator=navigator;
    }

    @Override
    public final void handleEvent(NavigationEvent event) {
        BondViewModel.Companion companion = BondViewModel.companion;
        // Events are matched with Intrinsics.areEqual, which uses equals, against the shared
        // constants from BondViewModel.
        if (Intrinsics.areEqual(event, BondViewModel.getOnboardingEvent())) {
            OnboardingNavigator2 onBoardingNavigator2 = this.navigator;
            Class pojoClass = OnBoardingActivity.class;
            BaseNavigator2.navigateToClassDefault(onBoardingNavigator2, Reflection.getOrCreateKotlinClass(pojoClass));

        }else if (Intrinsics.areEqual(event, BondViewModel.getCloseEvent())) {
            this.navigator.activity.finish();

        } else super.handleEvent(event);

    }

    @Override
    public final void onError(Throwable error) {
        AppLog.getLogger().error(error);
    }

}
