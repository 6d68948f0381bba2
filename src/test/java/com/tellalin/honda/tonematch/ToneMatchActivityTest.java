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

import app.device.Channel;
import app.device.InputSourceType;

/** J11: the ToneMatch slots of a channel, opened from the demo product settings' Channel 1 row. */
@RunWith(RobolectricTestRunner.class)
public class ToneMatchActivityTest {

    @Test
    public void micSlotOpensPresetTypesAndThePickedPresetReachesTheSlotAndTheSettings() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        Intent toneMatchIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ToneMatchActivity toneMatch = Robolectric.buildActivity(ToneMatchActivity.class, toneMatchIntent).setup().get();
        waitFor(toneMatch, "Handheld Mic");

        clickRow(toneMatch, toneMatch.getString(R.string.tone_match_slots_microphone_title));
        Intent types = shadowOf(toneMatch).getNextStartedActivityForResult().intent;
        assertEquals(PresetTypesActivity.class.getName(), types.getComponent().getClassName());
        assertEquals(Channel.CHANNEL_ONE, types.getSerializableExtra("channel_key"));
        assertEquals(InputSourceType.MICROPHONE, types.getSerializableExtra("channel_slot_key"));

        // the preset types screen answers with code 200 (see PresetTypesActivityTest)
        shadowOf(toneMatch).receiveResult(types, 200, new Intent().putExtra("channel_slot_key", InputSourceType.MICROPHONE)
                .putExtra("preset_name_key", "Headset Vocal").putExtra("preset_id", 2));
        waitFor(toneMatch, "Headset Vocal");
        assertEquals(100, shadowOf(toneMatch).getResultCode());
        Intent result = shadowOf(toneMatch).getResultIntent();
        assertEquals(2, result.getIntExtra("channel_mic_id", -1));

        shadowOf(settings).receiveResult(toneMatchIntent, 100, result);
        waitFor(settings, "Headset Vocal / Steel String w/piezo");
    }
}
