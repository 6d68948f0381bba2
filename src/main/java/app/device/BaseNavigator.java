package app.device;

import android.content.Intent;

import com.tellalin.honda.products.MyProActivity;

import app.device.com_2;
import app.device.ki;

public class BaseNavigator extends BaseNavigator2 {
    public BaseNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        com_2.e(baseBluetoothActivity, "activity");
        super(baseBluetoothActivity);
    }

    /**
     * Shows the connection error fragment under its own tag, despite the method's name.
     */
    public final void showOverviewFragment() {
        BaseBluetoothFragment.showFragment(new GlobalConnectionErrorFragment(), this.fragmentManager, 0, GlobalConnectionErrorFragment.getFragmentTag(), false, false, 102);
    }

    /**
     * Looks up the Bluetooth disabled fragment by tag. If none is present, nothing happens.
     */
    public final void removeFragment() {
        ki fragment = this.fragmentManager.p(GlobalBluetoothDisabledFragment.getFragmentTag());
        if (fragment != null) {
            this.fragmentManager.gF().a(fragment).commit();
        }
    }

    public final void openMyProActivity() {
        MyProActivity.Companion companion = MyProActivity.companion;
        BaseBluetoothActivity baseBluetoothActivity = this.activity;
        com_2.e(baseBluetoothActivity, "activity");
        Intent intent = new Intent(baseBluetoothActivity, MyProActivity.class);
        // MyProActivity is opened outside demo mode, unlike the demo launch from app settings.
        intent.putExtra("INTENT_KEY_IN_DEMO_MODE", false);
        intent.addFlags(131072);
        intent.addFlags(67108864);
        launchIntent(intent, true);
    }

    /**
     * Only when this activity is the task root does back open MyProActivity. The class check stops
     * MyProActivity from reopening itself.
     */
    public final void onBackPressed() {
        if (this.activity.isTaskRoot() && !com_2.h(this.activity.getClass(), MyProActivity.class)) {
            openMyProActivity();
        }
    }
}
