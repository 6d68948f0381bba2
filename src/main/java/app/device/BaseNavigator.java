/*
 * Shared navigation helpers built on BaseNavigator2: showing the connection-error fragment and
 * removing the Bluetooth-disabled fragment, opening MyProActivity, and routing after the splash
 * screen and on back presses.
 */
package app.device;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.tellalin.honda.licenseagreement.LicenseAgreementActivity;
import com.tellalin.honda.products.MyProActivity;


public class BaseNavigator extends BaseNavigator2 {
    public BaseNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }

    public final void showOverviewFragment() {
        BaseBluetoothFragment.showFragment(new GlobalConnectionErrorFragment(), this.fragmentManager, 0, GlobalConnectionErrorFragment.getFragmentTag(), false, false, 102);
    }

    public final void removeFragment() {
        // Removes the Bluetooth-disabled fragment if one is attached under its tag; with none
        // found, nothing happens.
        Fragment fragment = this.fragmentManager.findFragmentByTag(GlobalBluetoothDisabledFragment.getFragmentTag());
        if (fragment != null) {
            this.fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    public final void openMyProActivity() {
        MyProActivity.Companion companion = MyProActivity.Companion;
        BaseBluetoothActivity baseBluetoothActivity = this.activity;
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intent intent = new Intent(baseBluetoothActivity, MyProActivity.class);
        // Passes false for the demo flag, so MyProActivity starts in normal mode; the settings
        // demo path sets the same key to true for KnobTestingActivity.
        intent.putExtra("INTENT_KEY_IN_DEMO_MODE", false);
        intent.addFlags(131072);
        intent.addFlags(67108864);
        launchIntent(intent, true);
    }

    /**
     * Leaves the splash screen: the licence screen while "ShowLicenseAgreement" in the
     * "LicenseAgreement" preferences is unset or true, which accepting the licence clears; else home.
     */
    public final void navigateNext() {
        if (this.activity.getSharedPreferences("LicenseAgreement", 0).getBoolean("ShowLicenseAgreement", true)) {
            launchIntent(new Intent(this.activity, LicenseAgreementActivity.class), true);
        } else {
            openMyProActivity();
        }
    }

    public final void navigateBack() {
        // Goes through the activity's own back handling, so any override of onBackPressed in that
        // activity still runs.
        this.activity.onBackPressed();
    }

    public final void onBackPressed() {
        // When the activity is the root of its task and is not MyProActivity, MyProActivity is
        // opened; in every other case this method does nothing.
        if (this.activity.isTaskRoot() && !Intrinsics.areEqual(this.activity.getClass(), MyProActivity.class)) {
            openMyProActivity();
        }
    }
}
