/*
 * Drives the factory reset screen as the product settings row starts it, once with a StandInMixer
 * attached through MixerLink and once in demo mode. Against the mixer, the reset button must only
 * expand a confirmation bottom sheet, and the mixer's name must stay unchanged until OK is
 * pressed. After OK, both the reset and settings screens must finish and the name must differ. In
 * demo mode the explanation names the sample speaker, and the reset button shows the not-supported
 * notice instead of the sheet. Both tests find the reset button as the first Button beside the
 * explanation text.
 */
package com.tellalin.honda.factoryreset;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findText;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openOnTheMixer;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J16: factory reset, from the product settings' row: on the stand-in mixer it asks first, then
 * resets the mixer and leaves; in demo it names the sample speaker and resets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetActivityTest {

    /**
     * Rule that tears down the MixerLink, so a mixer attached by one test is not seen by another.
     */
    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void asksFirstThenResetsTheMixerAndLeaves() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:83", StandInMixer.FERRARI, "SN0016");
        mixer.answer(new byte[]{0x01, 0x02, 0x00, 5, 'S', 't', 'a', 'g', 'e'}); // named "Stage" (SETTINGS.PRODUCT_NAME SET)
        MixerLink.attach(mixer);
        ProductSettingsActivity settings = openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_factory_reset_title));
        // Under Robolectric the settings activity only records the screen it starts, so the reset
        // activity is built from the intent popped by getNextStartedActivity.
        FactoryResetActivity reset = Robolectric.buildActivity(FactoryResetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // waitFor returns the view showing the explanation with "Stage" filled in from the mixer's
        // name. Its parent is the layout whose direct children include the reset button.
        ViewGroup screen = (ViewGroup) waitFor(reset, reset.getString(R.string.factory_reset_explanation, "Stage")).getParent();

        resetButton(screen).performClick();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(reset.findViewById(R.id.factory_reset_confirmation_view));
        // The sheet opens asynchronously, so the main looper is idled until the sheet is expanded
        // or 5 seconds pass. The name check right after proves that the button alone changed
        // nothing on the mixer.
        assertTrue("asks first", MixerLink.idleMainUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED, 5_000));
        assertEquals("not reset before the confirmation", "Stage", mixer.getProductName());

        findText(reset, reset.getString(R.string.ok)).performClick();
        // Polls for up to 10 seconds, because the reset goes through the mixer before the screens
        // close. Both the reset screen and the settings screen behind it must finish.
        assertTrue("the screens close", MixerLink.idleMainUntil(() -> reset.isFinishing() && settings.isFinishing(), 10_000));
        // Only inequality is checked, so the test does not depend on which default name the mixer
        // takes.
        assertNotEquals("the mixer is back to its default name", "Stage", mixer.getProductName());
    }

    @Test
    public void demoNamesTheSampleSpeakerAndResetOnlyShowsTheNotice() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_factory_reset_title));
        FactoryResetActivity reset = Robolectric.buildActivity(FactoryResetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String notice = reset.getString(R.string.demo_mode_not_supported_message);
        ViewGroup screen = (ViewGroup) waitFor(reset, reset.getString(R.string.factory_reset_explanation, "Sample Speaker")).getParent();
        // The notice must be absent before the click, so its later appearance can only be caused
        // by the reset button.
        assertNull(findText(reset, notice));

        resetButton(screen).performClick();
        waitFor(reset, notice);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(reset.findViewById(R.id.factory_reset_confirmation_view));
        // Not being expanded is enough; whether the sheet is collapsed or hidden is not asserted.
        assertNotEquals("no confirmation sheet in demo mode", BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }

    /**
     * Returns the first direct child of the screen that is a Button, or null if there is none.
     * Nested views are not searched.
     */
    private static Button resetButton(ViewGroup screen) {
        Button resetButton = null;
        // The loop condition ends the search at the first match, because resetButton stays
        // non-null from then on.
        for (int i = 0; resetButton == null && i < screen.getChildCount(); i++) {
            resetButton = screen.getChildAt(i) instanceof Button ? (Button) screen.getChildAt(i) : null;
        }
        return resetButton;
    }
}
