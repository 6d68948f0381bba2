/*
 * Robolectric test of the bond-failed screen. A StandInMixer is attached whose device reports no
 * bond, home is tapped through MixerBleConnectTest, and the resulting ReconnectActivity is driven
 * by hand. Adapter state changes reach the app as ACTION_STATE_CHANGED broadcasts, sent in restart
 * order, each followed by a fixed real-time settle. The nextScreen and idleUntil helpers from
 * MyProActivityTest read which screen follows each step.
 */
package com.tellalin.honda.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tellalin.honda.onboarding.OnBoardingActivity;
import app.device.MixerBleConnectTest;
import com.tellalin.pro.mix.R;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J06: the bond-failed screen, opened by home on BAD_BOND when the tapped mixer is listed as
 * bonded but the library's bond attempt fails. Onboarding removes the bond, restarts Bluetooth and,
 * once it is back on, opens onboarding; Close finishes. The test sends only the adapter's state
 * broadcasts that Android sends after the app's own disable() and enable().
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectActivityTest {

    // before each test too: a library client left by an earlier test's scan is cleared
    @Rule public final TestRule mixerLink = MixerLink.teardownBeforeAndAfter();

    @Test
    public void onboardingRestartsBluetoothThenOpensOnboardingAndCloseFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MixerLink link = MixerLink.attach(new StandInMixer("00:11:22:33:44:88", StandInMixer.FERRARI, "SN0006"));
        // Set before the tap so home's connect path already sees the missing bond.
        shadowOf(link.getDevice()).setBondState(BluetoothDevice.BOND_NONE); // listed as bonded, but the bond is gone
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Intent bondFailed = MixerBleConnectTest.tapTheMixerAtHome(app); // no bond comes: the wait for the open mixer times out
        assertEquals(ReconnectActivity.class.getName(), bondFailed.getComponent().getClassName());
        ReconnectActivity reconnect = Robolectric.buildActivity(ReconnectActivity.class, bondFailed).setup().get();

        reconnect.findViewById(R.id.primary_action_button).performClick();
        // Read straight after the click, this shows the app's disable() has already taken effect.
        assertFalse("Bluetooth restarts", adapter.isEnabled());
        stateChanged(app, BluetoothAdapter.STATE_TURNING_OFF);
        stateChanged(app, BluetoothAdapter.STATE_OFF);
        // Checks that, by the time STATE_OFF has been delivered, the app has called enable()
        // again.
        assertTrue("the app turns Bluetooth back on", adapter.isEnabled());
        stateChanged(app, BluetoothAdapter.STATE_TURNING_ON);
        // While the adapter is only turning on, no screen with a component may have been started
        // yet.
        assertNull(MyProActivityTest.nextScreen(reconnect));
        stateChanged(app, BluetoothAdapter.STATE_ON);
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Built alone, this screen is the task root, so the Bluetooth-off overlay's dismissal may open home first.
        assertTrue(MyProActivityTest.idleUntil(() -> (next[0] = MyProActivityTest.nextScreen(reconnect)) != null
                && !next[0].getComponent().getClassName().equals(MyProActivity.class.getName()), 10_000));
        assertEquals(OnBoardingActivity.class.getName(), next[0].getComponent().getClassName());

        reconnect.findViewById(R.id.reconnect_dismiss_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any work posted by the click run before finishing is checked.
        assertTrue(reconnect.isFinishing());
    }

    /** The adapter's broadcast, as Android sends it at each state of a restart. */
    private static void stateChanged(Application app, int state) throws InterruptedException {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // The supplier never holds, so this always spends the full 300 ms idling the main looper
        // every 20 ms, giving receivers and background work a fixed time to settle.
        MyProActivityTest.idleUntil(() -> false, 300);
    }
}
