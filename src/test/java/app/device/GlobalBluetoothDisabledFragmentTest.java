/*
 * Takes the home activity through an adapter off-and-on cycle and watches for the
 * Bluetooth-disabled overlay fragment. Each time, the shadow adapter's enabled flag and an
 * ACTION_STATE_CHANGED broadcast are set together, so the adapter state the app reads agrees with
 * what its receiver hears. The overlay's presence is checked through the fragment manager by the
 * fragment's tag. After re-enabling, home must finish and a new home activity must be started.
 */
package app.device;

import static com.tellalin.honda.products.MyProActivityTest.homeIntent;
import static com.tellalin.honda.products.MyProActivityTest.idleUntil;
import static com.tellalin.honda.products.MyProActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.tellalin.honda.products.MyProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J23: turning the adapter off on a Bluetooth screen (home) shows the Bluetooth-disabled overlay;
 * turning it on dismisses it (on home: home is opened afresh and this one closes).
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalBluetoothDisabledFragmentTest {

    @Test
    public void adapterOffShowsTheOverlayAndOnDismissesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, homeIntent(app)).setup().get();
        // Before any state change, the overlay must stay absent for the whole 500 ms wait.
        assertFalse(idleUntil(() -> overlay(home), 500));

        shadowOf(adapter).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertTrue("the overlay is shown", idleUntil(() -> overlay(home), 3_000));
        // The overlay appears in place; no other activity is started for it.
        assertNull(nextScreen(home));

        shadowOf(adapter).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // The asserted outcome of re-enabling is that home finishes and its next started activity
        // is a fresh MyProActivity, not merely that the fragment goes away.
        assertTrue("the overlay is dismissed", idleUntil(home::isFinishing, 3_000));
        assertEquals(MyProActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    private static boolean overlay(MyProActivity activity) {
        // Finds the overlay by the tag it is added under, so any instance counts, whichever code
        // added it.
        return activity.getSupportFragmentManager().findFragmentByTag(GlobalBluetoothDisabledFragment.getFragmentTag()) != null;
    }
}
