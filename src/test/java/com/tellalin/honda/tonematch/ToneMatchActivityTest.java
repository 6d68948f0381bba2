package com.tellalin.honda.tonematch;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openOnTheMixer;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.Channel;
import app.device.InputSourceType;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/** J11: the ToneMatch slots of a channel, from the product settings' Channel 1 row, in demo and on the stand-in mixer. */
@RunWith(RobolectricTestRunner.class)
public class ToneMatchActivityTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void micSlotOpensPresetTypesAndThePickedPresetReachesTheSlot() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        Intent toneMatchIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ToneMatchActivity toneMatch = Robolectric.buildActivity(ToneMatchActivity.class, toneMatchIntent).setup().get();
        waitFor(toneMatch, "Handheld Mic");

        clickRow(toneMatch, toneMatch.getString(R.string.tone_match_slots_microphone_title));
        Intent types = shadowOf(toneMatch).getNextStartedActivityForResult().intent;
        assertEquals(PresetTypesActivity.class.getName(), types.getComponent().getClassName());
        // The channel and slot travel as serializable enums; preset types sends the slot back in
        // its own result.
        assertEquals(Channel.CHANNEL_ONE, types.getSerializableExtra("channel_key"));
        assertEquals(InputSourceType.MICROPHONE, types.getSerializableExtra("channel_slot_key"));

        // the preset types screen answers with code 200 (see PresetTypesActivityTest)
        shadowOf(toneMatch).receiveResult(types, 200, new Intent().putExtra("channel_slot_key", InputSourceType.MICROPHONE)
                .putExtra("preset_name_key", "Headset Vocal").putExtra("preset_id", 2));
        waitFor(toneMatch, "Headset Vocal");
        // The preset name appearing means the 200 answer was handled. Only then is the 100 answer
        // checked, with the id now under channel_mic_id.
        assertEquals(100, shadowOf(toneMatch).getResultCode());
        Intent result = shadowOf(toneMatch).getResultIntent();
        assertEquals(2, result.getIntExtra("channel_mic_id", -1));

        shadowOf(settings).receiveResult(toneMatchIntent, 100, result);
        // The Channel 1 summary joins the microphone preset and a second slot's preset with a
        // slash. The second part is demo data this test leaves untouched.
        waitFor(settings, "Headset Vocal / Steel String w/piezo");
    }

    @Test
    public void connectedMixerMicSlotLeadsThroughTypeAndPresetAndShowsThePresetTheMixerTook() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:11", StandInMixer.FERRARI, "SN0011");
        MixerLink link = MixerLink.attach(mixer);
        ToneMatchActivity toneMatch = Robolectric.buildActivity(ToneMatchActivity.class, openChannelOneOnTheMixer()).setup().get();
        clickRow(toneMatch, toneMatch.getString(R.string.tone_match_slots_microphone_title));
        Intent typesIntent = shadowOf(toneMatch).getNextStartedActivityForResult().intent;
        PresetTypesActivity types = Robolectric.buildActivity(PresetTypesActivity.class, typesIntent).setup().get();
        waitFor(types, "Vocal Microphones");
        clickRow(types, "Vocal Microphones");
        Intent presetsIntent = shadowOf(types).getNextStartedActivityForResult().intent;

        SlotPresetsActivity presets = SlotPresetsActivityTest.choose(presetsIntent, "Headset Vocal");
        // Preset types gets exactly the code and intent the presets screen ended with, so a key
        // change on either side breaks this chain.
        shadowOf(types).receiveResult(presetsIntent, shadowOf(presets).getResultCode(), shadowOf(presets).getResultIntent());
        waitFor(types, "Headset Vocal");
        shadowOf(toneMatch).receiveResult(typesIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        waitFor(toneMatch, "Headset Vocal");
        // The check compares against the mixer's stored value rather than a fixed 2, so it holds
        // for whatever id the mixer took.
        assertEquals(mixer.getToneMatchPresetId(1, InputSourceType.MICROPHONE.id), shadowOf(toneMatch).getResultIntent().getIntExtra("channel_mic_id", -1));
        link.powerOff();
    }

    /** The connected mixer's Channel 1 ToneMatch: the intent the product settings' Channel 1 row starts. */
    static Intent openChannelOneOnTheMixer() throws Exception {
        ProductSettingsActivity settings = openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }
}
