/*
 * Robolectric tests for the home screen's empty state. The test builds home from the intent the
 * launcher produces once the licence flag is cleared, polls the main looper until the placeholder
 * shows, then clicks each control and reads which activity was started next. nextScreen and
 * idleUntil are public static helpers that other test classes reuse. Both drain the main looper,
 * and idleUntil also sleeps in real time so that work on background threads can post back.
 */
package com.tellalin.honda.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tellalin.honda.AppStartTest;
import com.tellalin.pro.mix.R;

/**
 * J03: home, opened by the splash once the licence is accepted. With no mixer in reach (discovery
 * is BLE only) it shows the empty placeholder; demo mode opens the demo control panel, the logo
 * (add device) the connection help, and retry restarts the device streams.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProActivityTest {

    @Test
    public void emptyHomeOffersDemoModeAddDeviceAndRetry() throws Exception {
        // Building from homeIntent's result starts home exactly as the launcher opens it. setup()
        // drives the activity through create, start and resume.
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, homeIntent(RuntimeEnvironment.getApplication())).setup().get();
        View placeholder = home.findViewById(R.id.my_pro_content_card);
        // The placeholder appears only after the scan gives up, so a single idle is not enough;
        // the test polls for up to 8 seconds of wall time.
        assertTrue("empty placeholder after the scan timeout", idleUntil(() -> placeholder.getVisibility() == View.VISIBLE, 8_000));
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view).getVisibility());

        home.findViewById(R.id.demo_mode_button).performClick();
        Intent demo = nextScreen(home);
        assertEquals(KnobTestingActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(demo.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
        assertNotNull(Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get());

        home.findViewById(R.id.logo).performClick();
        assertEquals(ConnectionHelpActivity.class.getName(), nextScreen(home).getComponent().getClassName());

        // Retry rebuilds the list streams: their first (empty) list resets the faded nav bar.
        View navBar = home.findViewById(R.id.my_pro_nav_bar);
        // Setting the view model's alpha directly and idling proves the binding reaches the nav
        // bar view. The later return to 1 can then come only from the streams that retry rebuilds.
        home.coordinator.getViewModel().alpha.set(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, navBar.getAlpha(), 0.001f);
        home.findViewById(R.id.retry_button).performClick();
        assertTrue("retry lists again", idleUntil(() -> navBar.getAlpha() == 1f, 8_000));
        // The nextScreen calls above have already consumed earlier starts, so null here means
        // retry itself started no screen.
        assertNull(nextScreen(home));
    }

    /** Accepts the licence, starts the launcher and returns the intent the splash opens home with. */
    public static Intent homeIntent(Application app) throws Exception {
        // commit() writes synchronously rather than in the background as apply() does, so the
        // launcher already reads the licence as accepted.
        app.getSharedPreferences("LicenseAgreement", 0).edit().putBoolean("ShowLicenseAgreement", false).commit();
        Intent next = AppStartTest.launch(app);
        // Fails at once if the launcher routed somewhere other than home.
        assertEquals(MyProActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the activity started (permission requests have no component). */
    public static Intent nextScreen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // getNextStartedActivity removes each intent as it returns it. The loop discards intents
        // without a component, such as permission requests, and stops at the first one with a
        // component, or at null once the queue is empty.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Polls done after each idle of the main looper, with 20 ms of real sleep between tries. It
     * returns true as soon as done holds and false once timeoutMillis of wall time pass. A timeout
     * of 0 or less returns false without a single check, because the loop condition fails at once.
     */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
