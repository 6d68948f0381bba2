package app.device;

import com.tellalin.honda.controlpanel.ControlPanelActivity;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Naming navigator; adds only the activity null check.
 */
public final class ProductNamingNavigator extends BaseNavigator {
    public ProductNamingNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }

    /**
     * Ends the setup flow: the named device is already active, so its control panel opens in
     * place of the naming screen.
     */
    public final void proceed() {
        navigateToClass(Reflection.getOrCreateKotlinClass(ControlPanelActivity.class), true);
    }

    public final void showError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        showSnackbar(message);
    }
}
