/*
 * Checks the app's cold start under Robolectric. The test first confirms that the manifest's
 * Application is a BaseHondaApp and attaches a StandInMixer through MixerLink, then launches
 * twice. Each launch resolves the package's launcher intent, builds that splash activity and polls
 * the main looper until the splash starts a screen intent that has a component. The first launch
 * must reach the licence screen. The "ShowLicenseAgreement" flag is then committed as false, and
 * the second launch must reach home.
 */
package com.tellalin.honda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tellalin.honda.base.BaseHondaApp;
import com.tellalin.honda.licenseagreement.LicenseAgreementActivity;
import com.tellalin.honda.products.MyProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J01, and the README's start command: the app starts from its manifest (its Application, then the
 * launcher intent) with the stand-in mixer in reach, and prints the screen the splash opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLicenceUntilItIsAcceptedThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseHondaApp);
        // The mixer is attached before either launch, so it is already in reach while the splash
        // runs.
        MixerLink.attach(new StandInMixer("00:11:22:33:44:55", StandInMixer.FERRARI, "SN0001"));

        assertEquals(LicenseAgreementActivity.class.getName(), launch(app).getComponent().getClassName());
        // commit() writes synchronously, so the flag is stored before the next launch begins. Mode
        // 0 is Context.MODE_PRIVATE.
        app.getSharedPreferences("LicenseAgreement", 0).edit().putBoolean("ShowLicenseAgreement", false).commit();
        assertEquals(MyProActivity.class.getName(), launch(app).getComponent().getClassName());
    }

    /** Starts the launcher activity as Android does and returns the intent of the screen it opens next. */
    public static Intent launch(Application app) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the splash's start-up code, including its permission request, has run before the
        // assertion below.
        ShadowActivity shown = shadowOf(Robolectric.buildActivity(splash, launcher).setup().get());
        assertNotNull("asks for the Bluetooth permissions", shown.getLastRequestedPermission());
        Intent next = null;
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between tries,
        // because the splash may start its next screen only after further work. The loop stops as
        // soon as a screen intent is seen.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shown.getNextStartedActivity();
            // The permission request also appears as a started activity, but without a component,
            // so it is dropped and polling goes on.
            if (next != null && next.getComponent() == null) {
                next = null; // the permission request, not a screen
            }
        }
        // Fails if 10 seconds pass without the splash starting any screen.
        assertNotNull("the splash opens the next screen", next);
        System.out.println("screen reached: " + next.getComponent().getClassName());
        return next;
    }
}
