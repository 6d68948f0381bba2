/*
 * Drives the scenes screen end to end under Robolectric, starting each test from the knob panel in
 * demo mode so that scenes are read from and applied to the demo device. Each test opens the
 * panel, reaches the scenes screen through the intent the panel starts, and then taps views by
 * their child index or their text. Scenes persist in the default shared preferences under keys
 * such as scene0 and stored_scenes_count, which the tests either check or fill in ahead of time.
 * Device work finishes off the main thread, so every step is followed by idle() or waitFor(),
 * which pump the main looper and sleep between rounds.
 */
package com.tellalin.honda.scenes;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.find;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findAny;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tellalin.honda.base.BaseHondaApp;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.products.KnobTestingActivityTest;
import com.tellalin.honda.ui.view.toolbar.EditToolbarView;
import com.tellalin.pro.mix.R;

import app.device.AppComponent;
import app.device.ChannelConfiguration;
import app.device.ChannelSelection;
import app.device.ChannelSlotRequest2;
import app.device.Device;
import app.device.DataConnectionStore;
import app.device.PreferenceStore;
import app.device.Scene;
import app.device.SceneItem;
import app.device.SceneManager;
import app.device.ToneMatchPresetConfiguration;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Field;
import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J17: from the demo panel's scenes button, save a new scene: the panel gets result 500 with its
 * name and shows the banner, and the scenes screen lists it when opened again; deleting it there
 * (edit, check, delete, confirm) takes it off the list. Then: rename (an empty name refused),
 * recall and reset (the panel's knobs follow), the scene limit, and a scene kept across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesManagementActivityTest {

    @Test
    public void savingANewSceneReturnsItsNameToThePanel() throws Exception {
        Intent demo = new Intent(RuntimeEnvironment.getApplication(), KnobTestingActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        KnobTestingActivity panel = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        idle();
        layout(panel).getChildAt(3).performClick(); // the scenes image
        idle();
        // Robolectric only records started activities, so the test builds the scenes screen itself
        // from the recorded intent, which also keeps the request code for receiveResult below.
        ShadowActivity.IntentForResult started = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(ScenesManagementActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));

        ScenesManagementActivity scenes = Robolectric.buildActivity(ScenesManagementActivity.class, started.intent).setup().get();
        idle();
        layout(scenes).getChildAt(3).performClick(); // save new scene
        idle();
        View window = scenes.getWindow().getDecorView();
        EditText name = find(window, EditText.class, null);
        name.setText("Gig");
        idle();
        find((View) name.getParent(), Button.class, null).performClick();
        // Saving reads the scene from the device first, so the result code arrives only after
        // several main looper rounds.
        waitFor(() -> shadowOf(scenes).getResultCode() == 500);
        assertEquals(500, shadowOf(scenes).getResultCode());
        assertEquals("Gig", shadowOf(scenes).getResultIntent().getStringExtra("scene"));
        assertTrue(scenes.isFinishing());

        // Hands the scenes screen's result back to the panel as the system would, and that is what
        // makes the panel show its banner.
        shadowOf(panel).receiveResult(started.intent, 500, shadowOf(scenes).getResultIntent());
        idle();
        assertNotNull("the panel's banner", find(panel.getWindow().getDecorView(), TextView.class, "Scene Gig saved."));
        // A new activity built from the same intent has to load the list from storage, so finding
        // "Gig" here shows the scene was stored and not just held in memory.
        ScenesManagementActivity again = Robolectric.buildActivity(ScenesManagementActivity.class, started.intent).setup().get();
        idle();
        assertNotNull("the scene is stored and listed", find(again.getWindow().getDecorView(), TextView.class, "Gig"));

        // Delete it: edit, check the row, delete, confirm.
        EditToolbarView toolbar = find(again.getWindow().getDecorView(), EditToolbarView.class, null);
        // In edit mode a tap on the row's overlay checks the row rather than recalling the scene.
        toolbar.getMenu().performIdentifierAction(R.id.item_edit, 0);
        idle();
        ((ViewGroup) find(again.getWindow().getDecorView(), TextView.class, "Gig").getParent()).getChildAt(1).performClick(); // the row's overlay
        idle();
        toolbar.getMenu().performIdentifierAction(R.id.item_delete, 0);
        idle();
        find(again.findViewById(R.id.confirmation_view), TextView.class, "Delete").performClick();
        idle();
        assertNull("the scene is gone", findAny(again.getWindow().getDecorView(), TextView.class, "Gig"));
        // No setResult happened during the delete, so the result is still the default
        // RESULT_CANCELED.
        assertEquals("deleting sets no result (501 is for saved changes)", Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void renamingASceneRefusesAnEmptyName() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "Gig");
        ScenesManagementActivity scenes = openScenes(panel);
        row(scenes, "Gig").getChildAt(11).performClick(); // the row's header: rename
        idle();
        EditText name = find(scenes.getWindow().getDecorView(), EditText.class, null);
        assertEquals("Gig", name.getText().toString());
        Button save = find((View) name.getParent(), Button.class, null);
        name.setText("  ");
        idle();
        assertFalse(save.isEnabled());
        save.performClick();
        idle();
        assertTrue("still naming", name.isAttachedToWindow());
        // Robolectric gives each test fresh preferences, so the first saved scene is stored under
        // scene0.
        assertTrue(stored("scene0").contains("\"Gig\""));

        name.setText("Show");
        idle();
        save.performClick();
        idle();
        assertFalse("naming closed", name.isAttachedToWindow());
        assertNotNull(find(scenes.getWindow().getDecorView(), TextView.class, "Show"));
        assertNull(findAny(scenes.getWindow().getDecorView(), TextView.class, "Gig"));
        assertTrue("stored under the new name", stored("scene0").contains("\"Show\""));
        // A rename rewrites the same key and does not add one, so the count stays at 1.
        assertEquals("1", stored("stored_scenes_count"));
    }

    @Test
    public void renamingASceneToItsOwnNameKeepsIt() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "Gig");
        saveScene(panel, "Show");
        ScenesManagementActivity scenes = openScenes(panel);
        row(scenes, "Gig").getChildAt(11).performClick(); // rename, and save the name as it stands
        idle();
        EditText name = find(scenes.getWindow().getDecorView(), EditText.class, null);
        // Saving the name unchanged still matches an existing scene, namely itself, so the replace
        // dialog comes up and has to be confirmed.
        find((View) name.getParent(), Button.class, null).performClick();
        idle();
        find(scenes.findViewById(R.id.replace_scene_dialog), TextView.class, "OK").performClick();
        idle();
        assertNotNull("still listed", findAny(scenes.getWindow().getDecorView(), TextView.class, "Gig"));
        // Confirming a replace onto itself leaves both scenes in their original slots.
        assertEquals("2", stored("stored_scenes_count"));
        assertTrue(stored("scene0").contains("\"Gig\""));
        assertTrue(stored("scene1").contains("\"Show\""));
    }

    @Test
    public void renamingOntoAnExistingNameReplacesThatScene() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "A");
        saveScene(panel, "B");
        ScenesManagementActivity scenes = openScenes(panel);
        row(scenes, "A").getChildAt(11).performClick();
        idle();
        EditText name = find(scenes.getWindow().getDecorView(), EditText.class, null);
        name.setText("B");
        idle();
        find((View) name.getParent(), Button.class, null).performClick();
        idle();
        find(scenes.findViewById(R.id.replace_scene_dialog), TextView.class, "OK").performClick();
        idle();
        // B took A's place, so only one scene remains.
        assertEquals("1", stored("stored_scenes_count"));

        saveScene(panel, "C"); // the next scene goes after it, not over it
        List<String> listed = new ArrayList<>();
        // Reads the screen's own item list and not the views, so the asserted order is the list's
        // real order.
        for (SceneItem item : openScenes(panel).coordinator.scenesViewModel.scenes) {
            listed.add(item.description);
        }
        // The new scene goes in at the index equal to the count, which is scene1 here, so the
        // survivor B stays first.
        assertEquals(Arrays.asList("B", "C"), listed);
        assertTrue(stored("scene1").contains("\"C\""));
    }

    @Test
    public void recallingASceneOverAChangedMixAsksThenSetsThePanel() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "Quiet");
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob));
        idle();
        // A save makes that scene the selected one, and a recall is compared against it when the
        // screen decides whether to ask first.
        saveScene(panel, "Loud"); // now the selected scene
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob)); // the mix differs from it
        layout(panel).getChildAt(7).performClick(); // and the panel's "next" arrow: the house curve
        idle();
        assertEquals(ChannelSelection.LIVE, panel.coordinator.viewModel.houseCurveSetting.get());
        int changed = volume(panel);
        ScenesManagementActivity scenes = openScenes(panel);
        // The mix differs from the selected scene Loud, so this tap opens the overwrite
        // confirmation instead of recalling right away.
        row(scenes, "Quiet").getChildAt(1).performClick(); // the card: recall
        idle();
        View ask = scenes.findViewById(R.id.modified_scenes_overwritten_view);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(ask).getState());
        assertEquals("not yet recalled", changed, volume(panel));
        find(ask, TextView.class, "OK").performClick();
        // Parameters are applied one after another, so the test waits for the last one and only
        // then checks the volume.
        waitFor(() -> panel.coordinator.viewModel.houseCurveSetting.get() == ChannelSelection.OFF); // the last parameter set
        // Quiet was saved before the knob was ever turned, so its volume step is 0.
        assertEquals(0, volume(panel));
        assertEquals(ChannelSelection.OFF, panel.coordinator.viewModel.houseCurveSetting.get());
    }

    @Test
    public void aRecalledSceneStaysMarkedSelected() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "Quiet");
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob));
        idle();
        // The mix matches Loud here, so the recall below goes ahead without the overwrite sheet
        // and the test only has to wait for the selected flag.
        saveScene(panel, "Loud"); // now the selected scene, and the mix is as it was saved
        ScenesManagementActivity scenes = openScenes(panel);
        row(scenes, "Quiet").getChildAt(1).performClick(); // the card: recall
        waitFor(() -> scenes.coordinator.scenesViewModel.scenes.stream().anyMatch(item -> item.description.equals("Quiet") && item.selected.get()));
        idle();
        for (SceneItem item : scenes.coordinator.scenesViewModel.scenes) {
            if (item.description.equals("Quiet")) {
                assertTrue("the recalled scene is marked selected", item.selected.get());
            }
        }
    }

    @Test
    public void recallingASceneSetsItsMicrophonePreset() throws Exception {
        Scene vocals = Scene.Companion.create("ferrari", "Vocals");
        // Replaces the first channel's configuration before the scene is stored, so recalling it
        // has to send this setting to the device.
        vocals.channelConfigurations.set(0, new ChannelConfiguration(1, 0, 101, false, 0, 2, 0)); // Headset Vocal
        DataConnectionStore store = new DataConnectionStore(new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        // Writing the scene and the count straight to the store stands in for saving through the
        // screen, and the scenes screen lists it when it opens.
        store.putValue(SceneManager.getSceneKey(0), vocals);
        store.putInt("stored_scenes_count", 1);
        ScenesManagementActivity scenes = openScenes(demoPanel());
        row(scenes, "Vocals").getChildAt(1).performClick(); // the card: recall
        // The device the app uses is reached through the component's private provider field by
        // reflection, because the test has no other handle on it.
        Field demoDevice = AppComponent.class.getDeclaredField("prefsStoreProvider");
        demoDevice.setAccessible(true);
        Device device = (Device) ((Provider<?>) demoDevice.get(((BaseHondaApp) RuntimeEnvironment.getApplication()).getComponent())).get();
        // The test subscribes after the recall has been triggered, so it relies on the observed
        // capability reporting values from then on until the preset id reaches 2.
        TestObserver<ToneMatchPresetConfiguration> micSlot = device.observeCapability(new ChannelSlotRequest2(1, 1)).test();
        waitFor(() -> micSlot.values().stream().anyMatch(preset -> preset.info.id == 2));
        assertEquals(2, micSlot.values().get(micSlot.valueCount() - 1).info.id);
    }

    @Test
    public void resettingTheSelectedSceneUndoesTheChanges() throws Exception {
        KnobTestingActivity panel = demoPanel();
        saveScene(panel, "Gig");
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob));
        idle();
        // 33 is the volume step the panel shows after one quarter turn, the same value the restart
        // test waits for.
        assertEquals(33, volume(panel));
        ScenesManagementActivity scenes = openScenes(panel);
        // The scene is still the selected one and the mix has changed since, so the row's action
        // icon offers a reset to the saved values.
        row(scenes, "Gig").getChildAt(4).performClick(); // the row's action icon: reset
        idle();
        View sheet = scenes.findViewById(R.id.reset_confirmation_view);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        find(sheet, TextView.class, "OK").performClick();
        waitFor(() -> volume(panel) == 0);
        assertEquals(0, volume(panel));
    }

    @Test
    public void theTenthSceneIsTheLimit() throws Exception {
        DataConnectionStore store = new DataConnectionStore(new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        // Fills slots 0 to 9 and sets the count to 10, which is the number at which the screen
        // refuses a new save.
        for (int i = 0; i < 10; i++) {
            store.putValue(SceneManager.getSceneKey(i), Scene.Companion.create("ferrari", "Scene " + i));
        }
        store.putInt("stored_scenes_count", 10);
        ScenesManagementActivity scenes = openScenes(demoPanel());
        layout(scenes).getChildAt(3).performClick(); // save new scene
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(scenes.findViewById(R.id.scene_limit_view)).getState());
        assertNull("no naming screen", findAny(scenes.getWindow().getDecorView(), EditText.class, null));
        // The refused save wrote nothing, so the count is still 10.
        assertEquals("10", stored("stored_scenes_count"));
    }

    @Test
    public void aSavedSceneSurvivesARestartOfTheApp() throws Exception {
        KnobTestingActivity panel = demoPanel();
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob));
        idle();
        saveScene(panel, "Gig");
        ((BaseHondaApp) RuntimeEnvironment.getApplication()).onCreate(); // a fresh graph: new demo device, new scene manager
        KnobTestingActivity fresh = demoPanel();
        // The new demo device starts from volume 0, so if it reaches 33 after the recall, that
        // value came from the stored scene.
        assertEquals(0, volume(fresh));
        ScenesManagementActivity scenes = openScenes(fresh);
        row(scenes, "Gig").getChildAt(1).performClick(); // recall it
        waitFor(() -> volume(fresh) == 33);
        assertEquals(33, volume(fresh));
    }

    private static KnobTestingActivity demoPanel() throws InterruptedException {
        Intent demo = new Intent(RuntimeEnvironment.getApplication(), KnobTestingActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        KnobTestingActivity panel = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        idle();
        return panel;
    }

    /** The panel's scenes image opens the scenes screen with the intent the panel starts. */
    private static ScenesManagementActivity openScenes(KnobTestingActivity panel) throws InterruptedException {
        layout(panel).getChildAt(3).performClick();
        idle();
        // Takes the recorded intent off the queue, so each call gets the intent its own click
        // started and not one from an earlier call.
        Intent intent = shadowOf(panel).getNextStartedActivityForResult().intent;
        ScenesManagementActivity scenes = Robolectric.buildActivity(ScenesManagementActivity.class, intent).setup().get();
        idle();
        return scenes;
    }

    private static void saveScene(KnobTestingActivity panel, String sceneName) throws InterruptedException {
        ScenesManagementActivity scenes = openScenes(panel);
        layout(scenes).getChildAt(3).performClick();
        idle();
        EditText name = find(scenes.getWindow().getDecorView(), EditText.class, null);
        name.setText(sceneName);
        idle();
        find((View) name.getParent(), Button.class, null).performClick();
        // If the wait ends without 500, the assert below fails the helper and also the test that
        // is using it to set up.
        waitFor(() -> shadowOf(scenes).getResultCode() == 500); // the scene is read from the device first
        assertEquals(500, shadowOf(scenes).getResultCode());
    }

    private static ViewGroup row(Activity scenes, String sceneName) {
        // The scene name's TextView sits directly inside the row, so its parent is the row whose
        // children the tests tap by index.
        return (ViewGroup) find(scenes.getWindow().getDecorView(), TextView.class, sceneName).getParent();
    }

    /** Applying a scene sets each parameter in turn on the demo device (about 5 s), saving one reads it first: wait for it. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 40 rounds, each of them an idle() of about 500 ms, so about 20 s in
        // total; it returns quietly and the caller's next assert reports the timeout.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private static int volume(KnobTestingActivity panel) {
        // The first spotlight's current knob step is the value a quarter turn raises and a scene
        // recall or reset sets back.
        return panel.coordinator.viewModel.spotLight1.knobSettings.currentVolumeStep;
    }

    private static String stored(String key) {
        // Returns "" for a missing key, so a contains() check fails rather than throwing; the
        // asserts also expect stored_scenes_count to be kept as text.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    private static ViewGroup layout(Activity activity) {
        // android.R.id.content wraps the inflated layout, so its first child is the activity's
        // root, and the tests index into that root.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() throws InterruptedException {
        // 25 rounds with 20 ms sleeps give background threads about 500 ms to post their work, and
        // each idle() runs whatever they posted.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
