/*
 * Reaches the licence screen as a fresh install does: it starts the launcher activity and takes
 * the intent that activity starts, then drives the toggles, the two links and Accept or Back.
 * nextScreen polls the launcher for up to ten seconds of wall time. idle waits for work on
 * background threads before advancing the main looper. The accept test checks the stored
 * ShowLicenseAgreement flag and the intent that opens home. The back test checks that the launcher
 * still routes to the licence afterwards, which shows that nothing was stored.
 */
package com.tellalin.honda.licenseagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J02: Accept stays off until both toggles are on; the links open the web page; accepting is stored
 * and opens home. Back without accepting closes the licence and opens no screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseAgreementActivityTest {

    @Test
    public void acceptNeedsBothTogglesIsStoredAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent licence = nextScreen(app);
        // With nothing accepted in this test's fresh app state, the launcher's next screen must be
        // the licence.
        assertEquals(LicenseAgreementActivity.class.getName(), licence.getComponent().getClassName());
        LicenseAgreementActivity activity = Robolectric.buildActivity(LicenseAgreementActivity.class, licence).setup().get();
        // The toggles and the Accept button have no ids: take them from the layout in order.
        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.termsOfUseLink).getParent();
        List<ToggleButton> toggles = new ArrayList<>();
        Button accept = null;
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // ToggleButton extends Button, so it must be tested first; otherwise the toggles would
            // also be taken as accept. accept ends up as the last plain Button among the children.
            if (child instanceof ToggleButton) {
                toggles.add((ToggleButton) child);
            } else if (child instanceof Button) {
                accept = (Button) child;
            }
        }
        // Exactly two toggles are expected, because the steps below click them by position.
        assertEquals(2, toggles.size());

        assertFalse(accept.isEnabled());
        toggles.get(0).performClick();
        idle();
        assertFalse("one toggle is not enough", accept.isEnabled());
        toggles.get(1).performClick();
        idle();
        assertTrue(accept.isEnabled());

        // getNextStartedActivity pops recorded intents one at a time. Draining the queue here
        // leaves only the intents that the link clicks start.
        ShadowActivity shown = shadowOf(activity);
        while (shown.getNextStartedActivity() != null) {
            // drops what the screen started on its own (the permission request)
        }
        activity.findViewById(R.id.termsOfUseLink).performClick();
        idle();
        assertWebPage(shown.getNextStartedActivity(), activity.getString(R.string.terms_of_use_url));
        activity.findViewById(R.id.privacyPolicyLink).performClick();
        idle();
        assertWebPage(shown.getNextStartedActivity(), activity.getString(R.string.privacy_policy_url));

        accept.performClick();
        idle();
        // The preference defaults to true when it is read, so reading false proves that accepting
        // wrote false.
        assertTrue(activity.isFinishing());
        assertFalse(app.getSharedPreferences("LicenseAgreement", 0).getBoolean("ShowLicenseAgreement", true));
        Intent home = shown.getNextStartedActivity();
        assertEquals(MyProActivity.class.getName(), home.getComponent().getClassName());
        // The home intent is built into a real activity to show that home opens and stays up after
        // acceptance.
        assertFalse("home is in front", Robolectric.buildActivity(MyProActivity.class, home).setup().get().isFinishing());
    }

    @Test
    public void backWithoutAcceptingOpensNoScreenAndTheLicenceShowsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LicenseAgreementActivity activity = Robolectric.buildActivity(LicenseAgreementActivity.class, nextScreen(app)).setup().get();
        // Back is sent by calling onBackPressed directly rather than through a key event.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        // Null means the back press started no other screen.
        assertNull(MyProActivityTest.nextScreen(activity));
        // Starting the launcher again still leads to the licence, so backing out stored no
        // acceptance.
        assertEquals(LicenseAgreementActivity.class.getName(), nextScreen(app).getComponent().getClassName());
    }

    /**
     * A null intent fails here with a message instead of a NullPointerException on getComponent.
     */
    private static void assertWebPage(Intent intent, String url) {
        assertNotNull("a link opens a screen", intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("weburl"));
    }

    /** Lets the consent state settle (it is computed on Rx's computation threads), then runs the main looper a frame ahead. */
    private static void idle() throws InterruptedException {
        // The 200 ms real sleep gives the background threads time to finish. Advancing the looper
        // by 50 ms of virtual time then runs both posted and slightly delayed messages.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the launcher (splash) as Android does and returns the intent of the screen it opens. */
    static Intent nextScreen(Application app) throws Exception {
        // Uses the manifest's launch intent rather than naming the splash class, so the test
        // starts whatever activity is declared as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowActivity shown = shadowOf(Robolectric.buildActivity(splash, launcher).setup().get());
        // Each round costs idle's 200 ms plus 20 ms, until 10 seconds of wall time have passed.
        // Intents with no component, such as a permission request, are skipped because only an
        // explicit screen intent is wanted.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            Intent next = shown.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        throw new AssertionError("the splash opens no screen");
    }
}
