/*
 * Maps the three PairingOnboardingPresenter navigation events, matched by equality, to moves made
 * through the navigator's activity. The delayed event opens ProductNamingActivity, passing true to
 * its intent factory, and closes this screen. Dismiss only closes the screen, and confirm opens
 * ConnectionHelpActivity. Unmatched events are logged at debug level, and errors are only logged.
 */
package app.device;

import android.app.Activity;

import com.tellalin.honda.onboarding.ProductNamingActivity;
import com.tellalin.honda.products.ConnectionHelpActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnboardingViewModel extends BaseCoordinator {
    public final PairingOnboardingPresenter viewModel;
    private final OnboardingNavigator navigator;

    public OnboardingViewModel(PairingOnboardingPresenter pairingOnboardingViewModel, BaseBluetoothActivity wuTangActivity, OnboardingNavigator navigator2) {
        super(wuTangActivity.activityLifecycle(), pairingOnboardingViewModel);
        Intrinsics.checkParameterIsNotNull(pairingOnboardingViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(wuTangActivity, "activity");
        Intrinsics.checkParameterIsNotNull(navigator2, "navigator");
        this.viewModel = pairingOnboardingViewModel;
        this.navigator = navigator2;
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Reporting Error in Onboarding - Start");
    }

    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        PairingOnboardingPresenter.Companion companion = PairingOnboardingPresenter.Companion;
        Object obj = uiEvent;
        if (Intrinsics.areEqual(obj, PairingOnboardingPresenter.getDelayedNavigationEvent())) {
            OnboardingNavigator onboardingNavigator = this.navigator;
            ProductNamingActivity.Companion namingCompanion = ProductNamingActivity.companion;
            // The naming intent is launched first and this activity is finished afterwards, so
            // going back from naming does not return here.
            BaseNavigator2.launchIntentDefault(onboardingNavigator, ProductNamingActivity.companion.createIntent((Activity) onboardingNavigator.activity, true));
            onboardingNavigator.activity.finish();
            return;
        }
        PairingOnboardingPresenter.Companion companion1 = PairingOnboardingPresenter.Companion;
        if (Intrinsics.areEqual(obj, PairingOnboardingPresenter.getDismissEvent())) {
            // Dismiss closes the screen and opens nothing else.
            this.navigator.activity.finish();
            return;
        }
        PairingOnboardingPresenter.Companion companion2 = PairingOnboardingPresenter.Companion;
        if (Intrinsics.areEqual(obj, PairingOnboardingPresenter.getConfirmEvent())) {
            // Confirm opens the connection help screen, and finish() is not called here.
            BaseNavigator2.navigateToClassDefault(this.navigator, Reflection.getOrCreateKotlinClass(ConnectionHelpActivity.class));
            return;
        }
        // Unmatched events never reach super.handleEvent; they are only logged with the event's
        // class name.
        AppLog.getLogger().debug("This Navigation Event is not supported! " + uiEvent.getClass().getName());
    }
}
