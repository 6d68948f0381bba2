package app.device;

import android.content.Intent;

import com.tellalin.honda.appsettings.AppSettingsActivity;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.onboarding.OnBoardingActivity;
import com.tellalin.honda.products.ConnectionHelpActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.products.ReconnectActivity;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigator used by the MyProCoordinator.
 */
public final class MyProNavigator extends BaseNavigator {
    /**
     * Null for the plain navigator; the home screen's navigator gets the device manager so demo
     * mode can clear the active device.
     */
    public final DeviceManager2 deviceManager;

    /**
     * Thin navigator; null activity is rejected.
     */
    public MyProNavigator(BaseBluetoothActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.deviceManager = null;
    }

    public MyProNavigator(BaseBluetoothActivity activity, DeviceManager2 deviceManager) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        this.deviceManager = deviceManager;
    }

    /** The connected mixer's control panel; home stays below it. */
    public final void openControlPanel() {
        navigateToClass(Reflection.getOrCreateKotlinClass(ControlPanelActivity.class), false);
    }

    /** Pairing a mixer that is not bonded yet; OnboardingService must hold the device first. */
    public final void openOnboarding() {
        navigateToClass(Reflection.getOrCreateKotlinClass(OnBoardingActivity.class), false);
    }

    /** The bond with the mixer failed. */
    public final void openReconnect() {
        navigateToClass(Reflection.getOrCreateKotlinClass(ReconnectActivity.class), false);
    }

    /** How to put a new mixer in pairing mode. */
    public final void openConnectionHelp() {
        navigateToClass(Reflection.getOrCreateKotlinClass(ConnectionHelpActivity.class), false);
    }

    /** The app settings: demo, firmware help, version, licence and legal pages. */
    public final void openAppSettings() {
        navigateToClass(Reflection.getOrCreateKotlinClass(AppSettingsActivity.class), false);
    }

    /**
     * Clears the active device, as the app settings demo row does, and opens the demo panel.
     */
    public final void openDemoMode() {
        this.deviceManager.setActiveDevice(null);
        Intent intent = new Intent(this.activity, KnobTestingActivity.class);
        intent.putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        launchIntent(intent, false);
    }
}
