package com.tellalin.honda.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.device.MixerBleConnectTest;

import com.tellalin.honda.products.KnobTestingActivityTest;
import com.tellalin.pro.mix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J08, run on the demo device (a mixer connection goes over BLE, which has no stand-in): the house
 * curve's next button steps Flat, Live, DJ on screen and on the device, so the panel opened again
 * reads DJ back from it. On the stand-in mixer, connected from home, the panel shows the channel
 * values read from the mixer and writes the knob and the house curve to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelActivityTest {

    @Test
    public void houseCurveStepsAreSetOnTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent demo = new Intent(app, ControlPanelActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, demo).setup().get();
        idle();
        assertEquals(app.getString(R.string.house_curve_name_flat), houseCurveName(panel));
        layout(panel).getChildAt(7).performClick(); // next house curve
        idle();
        assertEquals(app.getString(R.string.house_curve_name_live), houseCurveName(panel));
        layout(panel).getChildAt(7).performClick();
        idle();
        assertEquals(app.getString(R.string.house_curve_name_dj), houseCurveName(panel));

        ControlPanelActivity again = Robolectric.buildActivity(ControlPanelActivity.class, demo).setup().get();
        idle();
        assertEquals("read back from the device", app.getString(R.string.house_curve_name_dj), houseCurveName(again));
    }

    @Before // a library client left by an earlier test's scan is cleared too
    @After
    public void stopService() {
        MixerLink.destroyStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelReadsAndWritesTheConnectedMixer() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:78", StandInMixer.FERRARI, "SN0808");
        mixer.answer(new byte[]{5, 8, 2, 3, 1, StandInMixer.VOLUME, 12}); // channel 1 volume at step 12
        MixerLink link = MixerLink.attach(mixer);
        Intent intent = MixerBleConnectTest.tapTheMixerAtHome(RuntimeEnvironment.getApplication());
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, intent).setup().visible().get();
        MixerLink.idleMainUntil(() -> panel.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep == 12, 10_000);
        assertEquals("read from the mixer", 12, panel.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep);

        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob)); // channel 1's knob
        MixerLink.idleMainUntil(() -> mixer.getStep(1, StandInMixer.VOLUME) != 12, 10_000);
        assertEquals(22, mixer.getStep(1, StandInMixer.VOLUME));

        layout(panel).getChildAt(7).performClick(); // next house curve
        MixerLink.idleMainUntil(() -> mixer.getStep(0, StandInMixer.HOUSE_CURVE) == 1, 10_000);
        assertEquals(1, mixer.getStep(0, StandInMixer.HOUSE_CURVE));
        link.powerOff();
    }

    private static ViewGroup layout(ControlPanelActivity panel) {
        return (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String houseCurveName(ControlPanelActivity panel) {
        return ((TextView) layout(panel).getChildAt(6)).getText().toString();
    }

    /** Lets the device's scheduler and the main looper run. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
