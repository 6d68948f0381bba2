package com.tellalin.honda.factoryreset;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findText;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: factory reset, opened from the demo product settings: it names the sample speaker and resets nothing. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetActivityTest {

    @Test
    public void demoNamesTheSampleSpeakerAndResetOnlyShowsTheNotice() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_factory_reset_title));
        FactoryResetActivity reset = Robolectric.buildActivity(FactoryResetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String notice = reset.getString(R.string.demo_mode_not_supported_message);
        ViewGroup screen = (ViewGroup) waitFor(reset, reset.getString(R.string.factory_reset_explanation, "Sample Speaker")).getParent();
        assertNull(findText(reset, notice));

        Button resetButton = null;
        for (int i = 0; resetButton == null && i < screen.getChildCount(); i++) {
            resetButton = screen.getChildAt(i) instanceof Button ? (Button) screen.getChildAt(i) : null;
        }
        resetButton.performClick();
        waitFor(reset, notice);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(reset.findViewById(R.id.factory_reset_confirmation_view));
        assertNotEquals("no confirmation sheet in demo mode", BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }
}
