/*
 * Matches each navigation event by equality against the three shared ConsentState events and acts
 * through the navigator's activity. Decline and reset each read a title and a URL from string
 * resources and open them in WebViewActivity. Accept stores a flag and then leaves the screen. Any
 * other event goes to the BaseCoordinator default, and errors are only logged.
 */
package app.device;

import android.content.SharedPreferences;

import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Coordinates the license screen: decline and reset open web pages, accept records consent and
 * opens home in its place.
 */
public final class LicenseAgreementViewModel extends BaseCoordinator {

    public final ConsentState viewModel;
    private final LicenseAgreementNavigator navigator;

    public LicenseAgreementViewModel(BaseBluetoothActivity activity, ConsentState viewModel, LicenseAgreementNavigator navigator2) {
        // super() must come first, so activity.activityLifecycle() runs before the null checks
        // below; a null activity fails there and never reaches the check.
        super(activity.activityLifecycle(), viewModel);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(navigator2, "navigator");
        this.viewModel = viewModel;
        this.navigator = navigator2;
    }

    @Override
    public final void onError(Throwable th) {
        // Errors are logged only; no navigation happens, so the screen stays where it is.
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Reporting Error in LicenseAgreementViewModel start");
    }

    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        ConsentState.ConsentStateDefaults companion = ConsentState.companion;
        // Decline opens the terms-of-use URL, titled with the terms item string, and returns
        // before the base handler is reached.
        if (Intrinsics.areEqual(uiEvent, ConsentState.getDeclineEvent())) {
            LicenseAgreementNavigator licenseAgreementNavigator = this.navigator;
            KClass webViewClass = Reflection.getOrCreateKotlinClass(WebViewActivity.class);
            String string = licenseAgreementNavigator.activity.getResources().getString(R.string.app_settings_terms_of_use_item);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.resources.getSt…ttings_terms_of_use_item)");
            String string2 = licenseAgreementNavigator.activity.getResources().getString(R.string.terms_of_use_url);
            Intrinsics.checkExpressionValueIsNotNull(string2, "activity.resources.getSt….string.terms_of_use_url)");
            BaseNavigator2.openWebPageDefault(licenseAgreementNavigator, webViewClass, string, string2);
            return;
        }
        ConsentState.ConsentStateDefaults companion1 = ConsentState.companion;
        // Reset follows the same path as decline but uses the privacy policy title and URL
        // strings.
        if (Intrinsics.areEqual(uiEvent, ConsentState.getResetEvent())) {
            LicenseAgreementNavigator licenseAgreementNavigator2 = this.navigator;
            KClass webViewClass2 = Reflection.getOrCreateKotlinClass(WebViewActivity.class);
            String string3 = licenseAgreementNavigator2.activity.getResources().getString(R.string.app_settings_privacy_policy_item);
            Intrinsics.checkExpressionValueIsNotNull(string3, "activity.resources.getSt…ings_privacy_policy_item)");
            String string4 = licenseAgreementNavigator2.activity.getResources().getString(R.string.privacy_policy_url);
            Intrinsics.checkExpressionValueIsNotNull(string4, "activity.resources.getSt…tring.privacy_policy_url)");
            BaseNavigator2.openWebPageDefault(licenseAgreementNavigator2, webViewClass2, string3, string4);
            return;
        }
        ConsentState.ConsentStateDefaults companion2 = ConsentState.companion;
        if (Intrinsics.areEqual(uiEvent, ConsentState.getAcceptEvent())) {
            LicenseAgreementNavigator licenseAgreementNavigator3 = this.navigator;
            // Mode 0 is Context.MODE_PRIVATE. Writing ShowLicenseAgreement as false in the
            // LicenseAgreement file records acceptance before openMyProActivity runs.
            SharedPreferences sharedPreferences = licenseAgreementNavigator3.activity.getSharedPreferences("LicenseAgreement", 0);
            // apply() writes asynchronously, so opening home does not wait on disk.
            sharedPreferences.edit().putBoolean("ShowLicenseAgreement", false).apply();
            licenseAgreementNavigator3.openMyProActivity();
            return;
        }
        // Only events that match none of the three consent events reach the BaseCoordinator
        // handling.
        super.handleEvent(uiEvent);
    }
}
