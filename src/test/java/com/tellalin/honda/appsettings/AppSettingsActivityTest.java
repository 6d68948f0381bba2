/*
 * Drives the app-settings screen as a user reaches it. open builds home from
 * MyProActivityTest.homeIntent, clicks its settings button and builds the AppSettingsActivity from
 * the intent home started. click finds the RecyclerView row showing a title, clicks it, idles and
 * returns the intent the settings screen then started. It is public so that the tests of the
 * opened screens can start from it. idle has to follow every change to the list, since rows arrive
 * through Rx and a diff off the main thread.
 */
package com.tellalin.honda.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.eula.EulaActivity;
import com.tellalin.honda.firmware.HowToUpdateActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.honda.productsettings.ProductSettingsActivityTest;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import app.device.AppSettingsViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: app settings, reached as a new user does: the app's start, home, the settings button. It
 * lists its rows, and the rows open their screens (the tests of those screens start from click).
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @Test
    public void homeOpensTheSettingsWhoseRowsOpenDemoFirmwareHelpLicenceAndWebPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettingsActivity settings = open(app);
        View list = settings.getWindow().getDecorView();
        // Each section and item title must appear somewhere in the decor view. The title string
        // doubles as the failure message.
        for (int title : new int[] {R.string.app_settings_title, R.string.app_settings_product_section_title, R.string.app_settings_app_info_section_title,
                R.string.app_settings_app_version_item, R.string.app_settings_legal_section_title}) {
            assertTrue(app.getString(title), find(list, app.getString(title)));
        }
        // The version text is matched literally against what the list shows.
        assertTrue("the version", find(list, "1.0.3-1490"));

        assertEquals(HowToUpdateActivity.class.getName(), click(settings, R.string.app_settings_how_to_firmware_item).getComponent().getClassName());
        assertEquals(EulaActivity.class.getName(), click(settings, R.string.app_settings_license_agreement_item).getComponent().getClassName());
        // Privacy policy and terms of use both open WebViewActivity and carry their URL in the
        // "weburl" extra. Terms also pass their row title as "webtitle".
        Intent privacy = click(settings, R.string.app_settings_privacy_policy_item);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getStringExtra("weburl"));
        Intent terms = click(settings, R.string.app_settings_terms_of_use_item);
        assertEquals(app.getString(R.string.terms_of_use_url), terms.getStringExtra("weburl"));
        assertEquals(app.getString(R.string.app_settings_terms_of_use_item), terms.getStringExtra("webtitle"));

        // The demo row is clicked last because it finishes the settings activity, as the final
        // assertion checks.
        Intent demo = click(settings, R.string.app_settings_demo_item);
        assertEquals(KnobTestingActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(demo.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
        assertTrue("the demo replaces the settings", settings.isFinishing());
    }

    /** No row of the 12 carries the coming-soon event; sent as a row's click would, it shows "Coming Soon!!!". */
    @Test
    public void comingSoonShowsASnackbar() throws Exception {
        AppSettingsActivity settings = open(RuntimeEnvironment.getApplication());
        // The event is pushed straight into the view model's event subject through the generated
        // accessor, exactly as a row's click would push it, since no row emits it.
        AppSettingsViewModel.access$getEventSubject$p(settings.coordinator.viewModel).onNext(AppSettingsViewModel.getComingSoonEvent());
        idle();
        assertTrue(find(settings.getWindow().getDecorView(), "Coming Soon!!!"));
        // The coming-soon event shows a snackbar and starts no screen, so no next intent is
        // expected.
        assertNull(MyProActivityTest.nextScreen(settings));
    }

    /** From the app's start: home, its settings button, then the settings screen from the intent home starts. */
    static AppSettingsActivity open(Application app) throws Exception {
        // Home is built directly from the intent that MyProActivityTest.homeIntent gives, skipping
        // the splash.
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(app)).setup().get();
        home.findViewById(R.id.app_settings_button).performClick();
        Intent intent = MyProActivityTest.nextScreen(home);
        assertNotNull("the settings button opens a screen", intent);
        assertEquals(AppSettingsActivity.class.getName(), intent.getComponent().getClassName());
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, intent).setup().get();
        // Idling after setup lets the rows reach the list before the caller searches it.
        idle();
        return settings;
    }

    /** Opens the settings from the app's start, taps the row with the given title and returns the screen it starts (for the tests of those screens). */
    public static Intent click(Application app, int title) throws Exception {
        return click(open(app), title);
    }

    /**
     * Needs a settings screen that is already open. Fails, naming the row title, when no row shows
     * that title or when the click starts nothing.
     */
    static Intent click(AppSettingsActivity settings, int title) throws Exception {
        View row = row(settings.getWindow().getDecorView(), settings.getString(title));
        assertNotNull("row " + settings.getString(title), row);
        row.performClick();
        idle();
        Intent next = MyProActivityTest.nextScreen(settings);
        assertNotNull("row " + settings.getString(title) + " opens a screen", next);
        return next;
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    static View row(View view, String text) {
        // Only a direct child of a RecyclerView counts as a row, so the clickable item view is
        // returned rather than the TextView inside it. A matching title elsewhere, such as the
        // toolbar, is never returned. A parent is checked before its children.
        if (view.getParent() instanceof RecyclerView && find(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no row shows the text; click turns that into a failed assertion.
        return null;
    }

    /** Whether the view or one inside it shows the text (also for the tests of the screens the rows open). */
    public static boolean find(View view, String text) {
        // Delegates to the product settings test's search for a TextView with exactly this text. A
        // null result from it means not found.
        return ProductSettingsActivityTest.find(view, TextView.class, text) != null;
    }

    /** The rows come through Rx and a diff on the computation threads: lets them reach the list. */
    public static void idle() throws InterruptedException {
        // Three rounds, each a real 100 ms sleep for the background threads followed by 50 ms of
        // main-looper time to deliver their results: about 450 ms in all.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
