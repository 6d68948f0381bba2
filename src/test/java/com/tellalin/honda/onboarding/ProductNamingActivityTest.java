/*
 * Opens the naming screen outside setup and checks its name validation and saving. The first test
 * builds only home, so there is no active mixer: typed names are checked, and save is clicked but
 * the screen must stay open. The second test attaches a StandInMixer and opens the control panel
 * from a tap at home, so the mixer becomes the active device. It then checks that the field is
 * pre-filled with the mixer's name, that empty text disables save, and that saving renames the
 * mixer with the trailing space dropped.
 */
package com.tellalin.honda.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.MixerBleConnectTest;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.pro.mix.R;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J07: naming, opened with the intent the product settings build (not in setup). Saving goes to
 * the active mixer, which only a BLE connection provides (the active device must be one the
 * discovery found, so the demo MockDevice can't stand in): here the name checks run, and a valid
 * save waits for the mixer. With the stand-in mixer connected over BLE, the save renames it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductNamingActivityTest {

    /**
     * Rule that tears down the MixerLink, so the mixer attached in the saving test does not
     * outlive it.
     */
    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void checksTheNameAsItIsTypedAndSavesOnlyAValidOne() throws Exception {
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(RuntimeEnvironment.getApplication())).setup().get();
        ProductNamingActivity naming = Robolectric.buildActivity(ProductNamingActivity.class,
                ProductNamingActivity.companion.createIntent(home, false)).setup().get();
        EditText name = naming.findViewById(R.id.product_custom_name);
        TextView error = naming.findViewById(R.id.naming_error);
        View save = naming.findViewById(R.id.product_name_confirmation_button);

        // The exclamation mark is what makes this name invalid: the error shows
        // setup_naming_error_text and save is disabled.
        name.setText("Stage Left!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(naming.getString(R.string.setup_naming_error_text), error.getText().toString());
        assertFalse(save.isEnabled());

        // Without the '!' and with a trailing space the name is valid. The error becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        name.setText("Stage Left ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(save.isEnabled());
        save.performClick();
        // Polls for up to one second and ignores the result; the next assertion checks that the
        // screen did not finish.
        MyProActivityTest.idleUntil(naming::isFinishing, 1_000);
        assertFalse("no mixer to rename: the screen stays", naming.isFinishing());
    }

    @Test
    public void savingRenamesTheConnectedMixerButAnEmptyNameIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:78", StandInMixer.FERRARI, "SN0007");
        MixerLink link = MixerLink.attach(mixer);
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, MixerBleConnectTest.tapTheMixerAtHome(app)).setup().get();
        // Called before naming opens, so that the screen saves to the mixer connected through the
        // control panel.
        MixerBleConnectTest.activeDevice(app);
        ProductNamingActivity naming = Robolectric.buildActivity(ProductNamingActivity.class,
                ProductNamingActivity.companion.createIntent(panel, false)).setup().get();
        EditText name = naming.findViewById(R.id.product_custom_name);
        View save = naming.findViewById(R.id.product_name_confirmation_button);
        String oldName = mixer.getProductName();
        // The field is filled asynchronously from the mixer, so the looper is idled for up to 10
        // seconds until it matches the name read from the mixer before any edit.
        assertTrue("pre-filled with the mixer's name", MixerLink.idleMainUntil(() -> oldName.equals(name.getText().toString()), 10_000));

        // Clearing a field that was valid must disable save again.
        name.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty name can't be saved", save.isEnabled());

        name.setText("Stage Left ");
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();
        assertTrue("renamed, the screen closes", MixerLink.idleMainUntil(naming::isFinishing, 10_000));
        // The typed trailing space is missing from the stored name, so the name is trimmed before
        // it reaches the mixer.
        assertEquals("Stage Left", mixer.getProductName());
        link.powerOff();
    }
}
