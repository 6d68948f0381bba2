/*
 * Checks the connection-lost path. It connects to a StandInMixer from home, builds the control
 * panel from the intent the tap started, then powers the mixer off and waits for the panel to
 * finish. The intent the panel started must then name ActiveDeviceReconnectActivity. That screen
 * is built from the intent, and its primary button must start home and finish the screen. The
 * panel and active device are set up before power-off, so a live connection exists to be lost.
 */
package com.tellalin.honda.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.MixerBleConnectTest;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.pro.mix.R;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J22: "connection lost". With the stand-in mixer connected over BLE and its control panel open,
 * the mixer powers off: ActiveDeviceLostCoordinator opens this screen in place of the panel; its
 * button goes back home and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveDeviceReconnectActivityTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void losingTheMixerOpensThisScreenWhoseButtonGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MixerLink link = MixerLink.attach(new StandInMixer("00:11:22:33:44:79", StandInMixer.FERRARI, "SN0022"));
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, MixerBleConnectTest.tapTheMixerAtHome(app)).setup().get();
        // Called for its effect only: the panel must be on a connected mixer before power-off, and
        // the returned device is not used here.
        MixerBleConnectTest.activeDevice(app);

        link.powerOff();
        // Idles the main looper for up to 10 s until the panel finishes.
        assertTrue("the panel closes", MixerLink.idleMainUntil(panel::isFinishing, 10_000));
        Intent lostIntent = MyProActivityTest.nextScreen(panel);
        assertEquals(ActiveDeviceReconnectActivity.class.getName(), lostIntent.getComponent().getClassName());

        // The lost screen is built from the very intent the panel started, so its extras match
        // what the app sends.
        ActiveDeviceReconnectActivity lost = Robolectric.buildActivity(ActiveDeviceReconnectActivity.class, lostIntent).setup().get();
        lost.findViewById(R.id.primary_action_button).performClick();
        Intent next = MyProActivityTest.nextScreen(lost);
        assertEquals(MyProActivity.class.getName(), next.getComponent().getClassName());
        // Pressing the button both starts home and finishes the lost screen.
        assertTrue("the lost screen closes", lost.isFinishing());
    }
}
