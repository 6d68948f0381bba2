/*
 * Checks the preset type list of the demo Channel 1 microphone slot. Tapping a category starts
 * SlotPresetsActivity for a result, with the category name. A 300 answer from that screen makes
 * this one end with code 200, carrying the slot, the preset id and the name.
 * openMicrophonePresetTypes builds the starting intent and is shared with SlotPresetsActivityTest.
 */
package com.tellalin.honda.tonematch;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.InputSourceType;

/** J12: the preset categories of the microphone slot, read from the ToneMatch assets. */
@RunWith(RobolectricTestRunner.class)
public class PresetTypesActivityTest {

    @Test
    public void categoriesComeFromTheAssetsAndThePickedPresetIsAnsweredWith200() throws Exception {
        PresetTypesActivity types = Robolectric.buildActivity(PresetTypesActivity.class, openMicrophonePresetTypes()).setup().get();
        waitFor(types, "Vocal Microphones");
        waitFor(types, "Flat"); // the slot's current preset, under General

        clickRow(types, "Vocal Microphones");
        // Only activities started for a result show up here, so this also checks that the screen
        // waits for an answer.
        Intent slot = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(SlotPresetsActivity.class.getName(), slot.getComponent().getClassName());
        assertEquals("Vocal Microphones", slot.getStringExtra("preset_type_key"));

        // the slot presets screen answers with code 300 once the device took the preset
        shadowOf(types).receiveResult(slot, 300, new Intent().putExtra("preset_id_key", 2));
        // The answer carried only id 2, so the name Headset Vocal shown and returned must be
        // looked up by the activity from that id.
        waitFor(types, "Headset Vocal");
        assertEquals(200, shadowOf(types).getResultCode());
        Intent result = shadowOf(types).getResultIntent();
        assertEquals(InputSourceType.MICROPHONE, result.getSerializableExtra("channel_slot_key"));
        // The incoming id key is preset_id_key but the outgoing one is preset_id; each screen
        // reads its own spelling.
        assertEquals(2, result.getIntExtra("preset_id", -1));
        assertEquals("Headset Vocal", result.getStringExtra("preset_name_key"));
    }

    /** Demo settings, Channel 1, then the Microphone slot: the intent that slot starts. */
    static Intent openMicrophonePresetTypes() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ToneMatchActivity toneMatch = Robolectric.buildActivity(ToneMatchActivity.class, intent).setup().get();
        // Handheld Mic marks the slots as loaded before the microphone row is clicked.
        waitFor(toneMatch, "Handheld Mic");
        clickRow(toneMatch, toneMatch.getString(R.string.tone_match_slots_microphone_title));
        return shadowOf(toneMatch).getNextStartedActivityForResult().intent;
    }
}
