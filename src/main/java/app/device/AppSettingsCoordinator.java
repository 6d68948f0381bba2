/*
 * Turns the settings screen's navigation events into navigation. The view model emits its fixed
 * static event instances when rows are clicked, and handleEvent matches each one against those
 * same instances to pick an action: demo mode, the licence or firmware-help screen, a web page for
 * the privacy policy or terms of use, or a snackbar. Events it does not recognise go to the base
 * coordinator, and errors are only logged.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import android.content.Intent;

import com.tellalin.honda.eula.EulaActivity;
import com.tellalin.honda.firmware.HowToUpdateActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;


public final class AppSettingsCoordinator extends BaseCoordinator {
    private final AppSettingsNavigator navigator;
    public final AppSettingsViewModel viewModel;

    /**
     * The lifecycle comes from the navigator's activity and is read before the parameter checks
     * run, so the navigator must already be non-null on entry.
     */
    public AppSettingsCoordinator(AppSettingsViewModel appSettingsViewModel, AppSettingsNavigator appSettingsNavigator) {
        super(appSettingsNavigator.activity.activityLifecycle(), (ViewModel) appSettingsViewModel);
        Intrinsics.checkParameterIsNotNull(appSettingsViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(appSettingsNavigator, "navigator");
        this.viewModel = appSettingsViewModel;
        this.navigator = appSettingsNavigator;
    }

    /**
     * Events are matched with areEqual, a null-safe equals, against the static events from
     * AppSettingsViewModel, so an event equal to one of them takes that branch and the first match
     * wins.
     */
    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getDemoEvent())) {
            AppSettingsNavigator appSettingsNavigator = this.navigator;
            // The active device is cleared before the demo screen starts, so the demo runs with no
            // device selected; the extra set to true marks demo mode, whereas openMyProActivity
            // passes false for the same key.
            appSettingsNavigator.deviceManager.setActiveDevice(null);
            Intent intent = new Intent(appSettingsNavigator.activity, KnobTestingActivity.class);
            intent.putExtra("INTENT_KEY_IN_DEMO_MODE", true);
            appSettingsNavigator.launchIntent(intent, true);
        } else if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getEulaEvent())) {
            // Both the licence screen and the firmware-help screen open through the navigator's
            // default class navigation, with no extras.
            BaseNavigator2.navigateToClassDefault(this.navigator, Reflection.getOrCreateKotlinClass(EulaActivity.class));
        } else if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getHowToFirmwareEvent())) {
            BaseNavigator2.navigateToClassDefault(this.navigator, Reflection.getOrCreateKotlinClass(HowToUpdateActivity.class));
        } else if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getPrivacyPolicyEvent())) {
            BaseNavigator2 baseNavigator2 = this.navigator;
            KClass activityClass = Reflection.getOrCreateKotlinClass(WebViewActivity.class);
            // The page title and the URL both come from string resources, so each page is changed
            // there rather than here; the terms-of-use branch below follows the same steps with
            // its own pair of strings.
            String string = baseNavigator2.activity.getResources().getString(R.string.app_settings_privacy_policy_item);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.resources.getSt…ings_privacy_policy_item)");
            String string2 = baseNavigator2.activity.getResources().getString(R.string.privacy_policy_url);
            Intrinsics.checkExpressionValueIsNotNull(string2, "activity.resources.getSt…tring.privacy_policy_url)");
            BaseNavigator2.openWebPageDefault(baseNavigator2, activityClass, string, string2);
        } else if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getTermsOfUseEvent())) {
            BaseNavigator2 baseNavigator22 = this.navigator;
            KClass activityClass2 = Reflection.getOrCreateKotlinClass(WebViewActivity.class);
            String string3 = baseNavigator22.activity.getResources().getString(R.string.app_settings_terms_of_use_item);
            Intrinsics.checkExpressionValueIsNotNull(string3, "activity.resources.getSt…ttings_terms_of_use_item)");
            String string4 = baseNavigator22.activity.getResources().getString(R.string.terms_of_use_url);
            Intrinsics.checkExpressionValueIsNotNull(string4, "activity.resources.getSt….string.terms_of_use_url)");
            BaseNavigator2.openWebPageDefault(baseNavigator22, activityClass2, string3, string4);
        } else if (Intrinsics.areEqual(uiEvent, AppSettingsViewModel.getComingSoonEvent())) {
            // Shows a fixed literal text rather than a string resource.
            this.navigator.showSnackbar("Coming Soon!!!");
        } else {
            // Anything else, including events not created by AppSettingsViewModel, falls back to
            // the base coordinator's handling.
            super.handleEvent(uiEvent);
        }
    }

    /**
     * The error is logged and goes no further; it is neither rethrown nor shown to the user.
     */
    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Reporting Error in AppSettingsViewModel start");
    }
}
