/*
 * Opens the demo panel as home's demo button does and checks that a touch turn of channel 1's knob
 * reaches the demo device. The test reads the panel's view model directly through
 * coordinator.viewModel.spotLight1 before and after the turn. A second panel built from the same
 * intent must read back the same step, which shows the value was kept outside the first panel.
 * turnQuarterClockwise is a public gesture helper. idle alternates draining the main looper with
 * short sleeps, so work on other threads can post its results.
 */
package com.tellalin.honda.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J09: home's demo button opens the demo panel; there, turning channel 1's knob sets the demo
 * device's volume: the panel opened again reads it back from that device.
 */
@RunWith(RobolectricTestRunner.class)
public class KnobTestingActivityTest {

    @Test
    public void turningAKnobSetsTheDemoDeviceChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, new Intent(app, MyProActivity.class)).setup().get();
        idle();
        ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick(); // the demo button
        idle();
        Intent demo = shadowOf(home).getNextStartedActivity();
        // Intents with no component, such as the permission request, are skipped until the panel's
        // explicit intent appears. demo stays null if nothing else was started.
        while (demo != null && demo.getComponent() == null) {
            demo = shadowOf(home).getNextStartedActivity(); // the permission request
        }
        assertEquals(KnobTestingActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(demo.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
        KnobTestingActivity panel = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        idle();
        assertEquals(0, panel.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep);

        turnQuarterClockwise(panel.findViewById(R.id.knob)); // channel 1's knob
        idle();
        // The quarter turn moves the step from 0 to 33, a third of the ring's 270 degrees.
        assertEquals(33, panel.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep);

        // A new panel built from the same intent has a fresh view model, so reading 33 there means
        // the value came from the demo device.
        KnobTestingActivity again = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        idle();
        assertEquals("read back from the demo device", 33, again.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep);
    }

    /** A quarter turn clockwise of a channel's knob (the ring spans 270 degrees), by touch. */
    public static void turnQuarterClockwise(View knob) {
        // The touch starts 100 px right of the centre and moves to 100 px below it. Screen y grows
        // downward, so this sweeps 90 degrees clockwise about the centre.
        float x = knob.getWidth() / 2f;
        float y = knob.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, with event times 10 ms apart, so the knob
        // receives them as one gesture.
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 100, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + 100, 0));
    }

    /** Lets the device's scheduler and the main looper run. */
    private static void idle() throws InterruptedException {
        // Twenty-five rounds of a looper drain plus a 20 ms sleep give about half a second of real
        // time for other threads to post back to the main looper.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
