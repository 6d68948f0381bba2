package com.tellalin.honda.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J18: the app settings rows open their screens. No screen of the app starts the settings (the menu
 * that would is missing), so the test starts them by their intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @Test
    public void rowsOpenDemoFirmwareHelpLicenceAndWebPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(HowToUpdateActivity.class.getName(), click(app, R.string.app_settings_how_to_firmware_item).getComponent().getClassName());
        assertEquals(EulaActivity.class.getName(), click(app, R.string.app_settings_license_agreement_item).getComponent().getClassName());

        Intent privacy = click(app, R.string.app_settings_privacy_policy_item);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getStringExtra("weburl"));
        assertEquals(app.getString(R.string.terms_of_use_url), click(app, R.string.app_settings_terms_of_use_item).getStringExtra("weburl"));

        Intent demo = click(app, R.string.app_settings_demo_item);
        assertEquals(KnobTestingActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(demo.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
    }

    /** Opens the settings, taps the row with the given title and returns the screen it starts (also for the tests of those screens). */
    public static Intent click(Application app, int title) throws Exception {
        ActivityController<AppSettingsActivity> controller = Robolectric.buildActivity(AppSettingsActivity.class, new Intent(app, AppSettingsActivity.class)).setup();
        idle();
        ShadowActivity shown = shadowOf(controller.get());
        while (shown.getNextStartedActivity() != null) {
            // drops what the screen started on its own (the permission request)
        }
        View row = row(controller.get().getWindow().getDecorView(), app.getString(title));
        assertNotNull("row " + app.getString(title), row);
        row.performClick();
        idle();
        Intent next = shown.getNextStartedActivity();
        assertNotNull("row " + app.getString(title) + " opens a screen", next);
        controller.pause().stop().destroy();
        return next;
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    static View row(View view, String text) {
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
        return null;
    }

    /** Whether the view or one inside it shows the text (also for the tests of the screens the rows open). */
    public static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The rows come through Rx and a diff on the computation threads: lets them reach the list. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
