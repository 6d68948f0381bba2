/*
 * Opens the web screen from the intent the app settings Privacy row fires, then idles. The WebView
 * must have loaded the privacy policy URL resource with JavaScript on, and the row's title must be
 * on screen. Tapping the navigation button must then finish the activity.
 */
package com.tellalin.honda.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.tellalin.honda.appsettings.AppSettingsActivityTest;
import com.tellalin.honda.firmware.HowToUpdateActivityTest;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21: the settings Privacy row opens the web page: its "weburl" loaded with JS on, "webtitle" shown. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlShowsTheTitleAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                AppSettingsActivityTest.click(app, R.string.app_settings_privacy_policy_item)).setup().get();
        AppSettingsActivityTest.idle();

        WebView web = activity.findViewById(R.id.webview);
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue("the title", AppSettingsActivityTest.find(activity.getWindow().getDecorView(), app.getString(R.string.app_settings_privacy_policy_item)));

        assertFalse(activity.isFinishing());
        // The button is found in the decor view by a helper. Finishing is checked only after an
        // idle, so posted work has run first.
        HowToUpdateActivityTest.navigationButton(activity.getWindow().getDecorView()).performClick();
        AppSettingsActivityTest.idle();
        assertTrue(activity.isFinishing());
    }
}
