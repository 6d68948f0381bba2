/*
 * Coordinates the product settings screen by reacting to navigation events. The default event
 * finishes the navigator's activity, and the my-products event opens ProductSettingsActivity
 * carrying the activity's demo mode flag. Any other event is ignored. onError logs the throwable
 * and shows a Fatal Error snackbar through the navigator.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.tellalin.honda.productsettings.ProductSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSettingsCoordinator extends BaseCoordinator {
    private final BaseBluetoothActivity activity;
    private final ProductSettingsNavigator navigator;
    public final ProductSettingsViewModel viewModel;

    public ProductSettingsCoordinator(ProductSettingsViewModel productSettingsViewModel, BaseBluetoothActivity baseBluetoothActivity, ProductSettingsNavigator productSettingsNavigator) {
        // The super call must come first, so activityLifecycle() is called before the null checks
        // below; a null activity therefore fails here with a NullPointerException rather than the
        // named check.
        super(baseBluetoothActivity.activityLifecycle(), productSettingsViewModel);
        Intrinsics.checkParameterIsNotNull(productSettingsViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(productSettingsNavigator, "navigator");
        this.viewModel = productSettingsViewModel;
        this.activity = baseBluetoothActivity;
        this.navigator = productSettingsNavigator;
    }

    @Override
    public void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        if (Intrinsics.areEqual((Object) uiEvent, NavigationEvents.getDefaultEvent())) {
            this.navigator.activity.finish();
            return;
        }
        if (Intrinsics.areEqual((Object) uiEvent, ProductSettingsViewModel.getMyProductsId())) {
            ProductSettingsNavigator productSettingsNavigator = this.navigator;
            // The demo mode flag of the current activity is copied into the intent under
            // INTENT_KEY_IN_DEMO_MODE, so the launched screen receives the same mode.
            boolean demoMode = this.activity.demoMode;
            Intent intent = new Intent((Context) productSettingsNavigator.activity, ProductSettingsActivity.class);
            intent.putExtra("INTENT_KEY_IN_DEMO_MODE", demoMode);
            productSettingsNavigator.launchIntent(intent, false);
        }
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th);
        this.navigator.showSnackbar("Fatal Error");
    }
}
