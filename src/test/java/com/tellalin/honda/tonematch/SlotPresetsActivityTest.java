package com.tellalin.honda.tonematch;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the presets of one category; in demo mode nothing is sent, so no preset comes back. */
@RunWith(RobolectricTestRunner.class)
public class SlotPresetsActivityTest {

    @Test
    public void demoListsTheCategoryPresetsAndSelectingOneShowsTheDemoNotice() throws Exception {
        PresetTypesActivity types = Robolectric.buildActivity(PresetTypesActivity.class, PresetTypesActivityTest.openMicrophonePresetTypes()).setup().get();
        waitFor(types, "Vocal Microphones");
        clickRow(types, "Vocal Microphones");
        Intent intent = shadowOf(types).getNextStartedActivityForResult().intent;
        SlotPresetsActivity presets = Robolectric.buildActivity(SlotPresetsActivity.class, intent).setup().get();
        waitFor(presets, "Bright Vocal");

        clickRow(presets, "Headset Vocal");
        waitFor(presets, presets.getString(R.string.demo_mode_not_supported_message));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(presets).getResultCode());
    }
}
