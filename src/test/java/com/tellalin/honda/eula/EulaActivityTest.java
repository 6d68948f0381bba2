/*
 * Builds the licence screen from the intent that the app settings licence row starts, as the app
 * would start it. It checks that the body shows the eula_text string and that the row's label
 * appears as the title. It then clicks the toolbar's only image button and expects the activity to
 * finish. Clicking, text lookup and draining pending work come from the app settings and firmware
 * help tests.
 */
package com.tellalin.honda.eula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.tellalin.honda.appsettings.AppSettingsActivityTest;
import com.tellalin.honda.firmware.HowToUpdateActivityTest;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the settings License row opens the licence text; the close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {

    @Test
    public void showsTheLicenceAndCloseFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EulaActivity activity = Robolectric.buildActivity(EulaActivity.class,
                AppSettingsActivityTest.click(app, R.string.app_settings_license_agreement_item)).setup().get();
        // Lets pending work run before the views are read, so the text and title have settled.
        AppSettingsActivityTest.idle();

        assertEquals(app.getString(R.string.eula_text), ((TextView) activity.findViewById(R.id.eula_text)).getText().toString());
        assertTrue("the title", AppSettingsActivityTest.find(activity.getWindow().getDecorView(), app.getString(R.string.app_settings_license_agreement_item)));

        // Checked before the click, so finishing afterwards can only come from the navigation
        // button.
        assertFalse(activity.isFinishing());
        HowToUpdateActivityTest.navigationButton(activity.getWindow().getDecorView()).performClick();
        AppSettingsActivityTest.idle();
        assertTrue(activity.isFinishing());
    }
}
