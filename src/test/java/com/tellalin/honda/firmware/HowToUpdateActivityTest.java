/*
 * Builds the firmware update help screen from the intent its settings row starts. It checks that
 * the screen's text contains the help string rendered from HTML and that the row's label is shown
 * as the title. It then clicks the navigation button and expects the activity to finish.
 * navigationButton is public so other screen tests can close their screens the same way.
 */
package com.tellalin.honda.firmware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tellalin.honda.appsettings.AppSettingsActivityTest;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: the settings row opens the firmware update help; the up arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class HowToUpdateActivityTest {

    @Test
    public void showsTheUpdateHelpAndUpCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HowToUpdateActivity activity = Robolectric.buildActivity(HowToUpdateActivity.class,
                AppSettingsActivityTest.click(app, R.string.app_settings_how_to_firmware_item)).setup().get();
        AppSettingsActivityTest.idle();

        // The resource holds HTML, so it is rendered to plain text before comparing. contains and
        // trim let the view's text differ by surrounding whitespace or extra content.
        String help = Html.fromHtml(app.getString(R.string.firmware_update_help)).toString();
        assertTrue(((TextView) activity.findViewById(R.id.howto_update_firmware)).getText().toString().contains(help.trim()));
        assertTrue("the title", AppSettingsActivityTest.find(activity.getWindow().getDecorView(), app.getString(R.string.app_settings_how_to_firmware_item)));

        // Checked before the click, so a finish afterwards can only come from the up button.
        assertFalse(activity.isFinishing());
        navigationButton(activity.getWindow().getDecorView()).performClick();
        AppSettingsActivityTest.idle();
        assertTrue(activity.isFinishing());
    }

    /** The toolbar's navigation (up/close) button: the one image button of the screen. */
    public static ImageButton navigationButton(android.view.View view) {
        // Depth-first search: returns the view itself if it is an ImageButton, otherwise the first
        // ImageButton among its children in tree order, or null. If a screen had several image
        // buttons, the first in tree order would be returned.
        if (view instanceof ImageButton) {
            return (ImageButton) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ImageButton found = navigationButton(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
