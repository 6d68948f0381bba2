package com.tellalin.honda.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J08, run on the demo device (a mixer connection goes over BLE, which has no stand-in): the house
 * curve's next button steps Flat, Live, DJ on screen and on the device, so the panel opened again
 * reads DJ back from it.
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
