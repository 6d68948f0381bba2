package com.tellalin.honda.tonematch;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openOnTheMixer;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.InputSourceType;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/** J13: the presets of one category; on the mixer the selected one is set on the slot, in demo nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class SlotPresetsActivityTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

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
        // An activity reports RESULT_CANCELED when setResult was never called, so the demo path
        // either sets no result or sets canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(presets).getResultCode());
    }

    @Test
    public void connectedMixerTakesTheSelectedPresetOnTheSlotAndTheScreenAnswers300() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:13", StandInMixer.FERRARI, "SN0013");
        MixerLink link = MixerLink.attach(mixer);
        ProductSettingsActivity settings = openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        ToneMatchActivity toneMatch = Robolectric.buildActivity(ToneMatchActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        clickRow(toneMatch, toneMatch.getString(R.string.tone_match_slots_microphone_title));
        PresetTypesActivity types = Robolectric.buildActivity(PresetTypesActivity.class, shadowOf(toneMatch).getNextStartedActivityForResult().intent).setup().get();
        waitFor(types, "Vocal Microphones");
        clickRow(types, "Vocal Microphones");

        SlotPresetsActivity presets = choose(shadowOf(types).getNextStartedActivityForResult().intent, "Headset Vocal");
        assertEquals(2, shadowOf(presets).getResultIntent().getIntExtra("preset_id_key", -1));
        assertEquals(2, mixer.getToneMatchPresetId(1, InputSourceType.MICROPHONE.id));
        link.powerOff();
    }

    /** The slot presets screen of the intent, the preset of that name tapped: the screen once it answered 300. */
    static SlotPresetsActivity choose(Intent intent, String preset) throws Exception {
        SlotPresetsActivity presets = Robolectric.buildActivity(SlotPresetsActivity.class, intent).setup().get();
        waitFor(presets, preset);
        clickRow(presets, preset);
        // The mixer answers asynchronously, so the main looper is idled until the code becomes 300
        // or the 10_000 limit passes. The assert after it turns a timeout into a test failure
        // instead of a silent return.
        MixerLink.idleMainUntil(() -> shadowOf(presets).getResultCode() == 300, 10_000);
        assertEquals(300, shadowOf(presets).getResultCode());
        return presets;
    }
}
