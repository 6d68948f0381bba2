/*
 * Robolectric tests for the product settings list, both on a connected mixer and in demo mode.
 * Both paths reach the screen as a user does: a control panel activity is built, its toolbar's
 * settings item is triggered, and the intent it starts builds ProductSettingsActivity. The static
 * helpers below are reused by other test classes. find walks the view tree depth first, and row
 * scrolls the RecyclerView one position at a time until a child shows the title. waitFor and idle
 * advance the main looper, with real sleeps, because the list fills from background threads.
 */
package com.tellalin.honda.productsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.bluetoothstreaming.BluetoothConnectionsActivity;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.factoryreset.FactoryResetActivity;
import com.tellalin.honda.onboarding.ProductNamingActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.technicalinfo.TechnicalInfoActivity;
import com.tellalin.honda.tonematch.ToneMatchActivity;
import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.MixerBleConnectTest;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/** J10: product settings, opened from the control panel's toolbar: on the stand-in mixer, and in demo mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen: the list lays out both channel rows and the rows below
public class ProductSettingsActivityTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    /** One connection per class: a second tap from home in the same JVM does not always find the mixer. */
    @Test
    public void onTheMixerRowsShowItsNameAndPhoneAndEachOpensItsScreenAndStandbySetsItsTimer() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:81", StandInMixer.FERRARI, "SN0010");
        // The phone's name, Pixel, is the text the settings list is later expected to show.
        mixer.addPhone(new StandInMixer.Phone(new byte[]{0x10, 0x20, 0x30, 0x40, 0x50, 0x60}, "Pixel", true));
        int[][] presets = {{1, 1, 2}, {1, 2, 3}, {2, 1, 3}, {2, 2, 5}}; // channel, slot (1 mic, 2 instrument), preset id
        for (int[] preset : presets) {
            mixer.setToneMatchPresetId(preset[0], preset[1], preset[2]);
        }
        MixerLink.attach(mixer);
        ProductSettingsActivity settings = openOnTheMixer();
        waitFor(settings, mixer.getProductName());
        waitFor(settings, "Pixel");
        // each channel's row shows its own slots' presets, all four read at once
        waitFor(settings, "Bright Vocal / Synth");
        // Channel 1 has mic preset 2 and instrument preset 3, so its row must read "Headset Vocal
        // / Stage Piano". Channel 2 has presets 3 and 5 and reads "Bright Vocal / Synth". The same
        // id 3 gives different names in the two slots, and each row shows only its own channel's
        // slots.
        assertNotNull(find(row(settings, settings.getString(R.string.product_settings_channel_1_title)), TextView.class, "Headset Vocal / Stage Piano"));
        assertNotNull(find(row(settings, settings.getString(R.string.product_settings_channel_2_title)), TextView.class, "Bright Vocal / Synth"));

        // Each pair maps a row title's string resource to the activity its tap must start. The
        // casts in the loop rely on this order: Integer first, then Class.
        Object[][] rows = {{R.string.product_settings_product_name_title, ProductNamingActivity.class},
                {R.string.product_settings_bluetooth_connections_title, BluetoothConnectionsActivity.class},
                {R.string.product_settings_common_questions_title, WebViewActivity.class},
                {R.string.product_settings_technical_info_title, TechnicalInfoActivity.class},
                {R.string.product_settings_factory_reset_title, FactoryResetActivity.class}};
        for (Object[] row : rows) {
            clickRow(settings, settings.getString((Integer) row[0]));
            // getNextStartedActivity consumes the intent it returns, so each row's check sees only
            // the start caused by its own tap.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        clickRow(settings, settings.getString(R.string.product_settings_channel_2_title));
        // The channel row starts tone match for a result, so the intent is read from the
        // for-result queue, not the plain one.
        Intent toneMatch = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ToneMatchActivity.class.getName(), toneMatch.getComponent().getClassName());
        // A default of true makes a missing extra fail the check, so this proves the flag was sent
        // as false.
        assertFalse(toneMatch.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", true));

        // Low power standby shows and sets the mixer's standby timer.
        View row = row(settings, settings.getString(R.string.product_settings_low_power_standby_title));
        android.widget.CompoundButton toggle = find(row, android.widget.CompoundButton.class, null);
        // The standby value arrives from the mixer asynchronously, so the test polls for up to 15
        // s.
        assertTrue("the mixer's 20 minutes show it on", MixerLink.idleMainUntil(toggle::isChecked, 15_000));
        toggle.setPressed(true); // a finger on it: the switch tells the user's change from the mixer's
        toggle.performClick();
        // The first click turns standby off and the mixer reads 0 minutes. The second turns it on
        // again and the mixer reads 240, not the 20 minutes it started with.
        assertTrue(MixerLink.idleMainUntil(() -> mixer.getStandbyMinutes() == 0, 15_000));
        toggle.performClick();
        assertTrue(MixerLink.idleMainUntil(() -> mixer.getStandbyMinutes() == 240, 15_000));
    }

    /** With the mixer attached: home, a tap on the mixer, the control panel, then its toolbar's settings item. */
    public static ProductSettingsActivity openOnTheMixer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // tapTheMixerAtHome returns the intent home starts, and that intent builds the control
        // panel.
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, MixerBleConnectTest.tapTheMixerAtHome(app)).setup().get();
        MixerBleConnectTest.activeDevice(app);
        return openFromPanel(panel);
    }

    @Test
    public void demoRowsOpenTheirScreensButNameAndTechnicalInfoAreBlocked() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        String blocked = settings.getString(R.string.demo_mode_not_supported_message);

        clickRow(settings, settings.getString(R.string.product_settings_product_name_title));
        // findText searches the whole decor view, so the notice is found wherever in the window it
        // appears.
        assertNotNull("name row shows the demo notice", findText(settings, blocked));
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        // Had either the name row or the technical info row started an activity, it would still be
        // queued here. Null shows that neither did.
        assertNull("no screen opens for name or technical info", shadowOf(settings).getNextStartedActivity());

        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        Intent toneMatch = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ToneMatchActivity.class.getName(), toneMatch.getComponent().getClassName());
        // A default of false makes a missing extra fail, so this proves demo mode is passed on to
        // tone match.
        assertTrue(toneMatch.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
        clickRow(settings, settings.getString(R.string.product_settings_bluetooth_connections_title));
        assertEquals(BluetoothConnectionsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        clickRow(settings, settings.getString(R.string.product_settings_factory_reset_title));
        assertEquals(FactoryResetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The demo control panel (as the app settings' Demo row opens it), then its toolbar's settings item. */
    public static ProductSettingsActivity openFromDemoPanel() throws Exception {
        Intent demo = new Intent(RuntimeEnvironment.getApplication(), KnobTestingActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        return openFromPanel(Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get());
    }

    private static ProductSettingsActivity openFromPanel(Activity panel) throws Exception {
        Toolbar toolbar = find(panel.getWindow().getDecorView(), Toolbar.class, null);
        // performIdentifierAction returns true only when the item is handled, so this fails if the
        // panel's toolbar menu lacks the settings item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        idle();
        Intent next = shadowOf(panel).getNextStartedActivity();
        ProductSettingsActivity settings = Robolectric.buildActivity(ProductSettingsActivity.class, next).setup().get();
        // Waiting for the channel 1 title means the list content has arrived before the caller
        // looks for rows.
        waitFor(settings, settings.getString(R.string.product_settings_channel_1_title));
        return settings;
    }

    /** Scrolls the screen's list to the row showing the title and taps it. */
    public static void clickRow(Activity activity, String title) throws Exception {
        // Idling after the click lets a start posted by the row's handler run before the caller
        // inspects the queue.
        row(activity, title).performClick();
        idle();
    }

    /** Scrolls the screen's list to the row showing the title. */
    static View row(Activity activity, String title) throws Exception {
        // The first shown RecyclerView in the window is taken as the screen's list.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        // Only laid-out rows are children. So after each scroll every attached child is checked
        // for a TextView showing exactly the title, and the first match is returned. If no
        // position ever shows it, an AssertionError is thrown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (find(list.getChildAt(c), TextView.class, title) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Runs the main looper until the text is shown (the lists fill from background threads). */
    public static TextView waitFor(Activity activity, String text) throws Exception {
        TextView shown = null;
        // Polls every 20 ms of real time for up to 15 s and stops early once the text is found.
        // The assertion below fails on timeout.
        for (long end = System.currentTimeMillis() + 15000; shown == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            shown = findText(activity, text);
        }
        assertNotNull("shows " + text, shown);
        return shown;
    }

    public static TextView findText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    static void idle() {
        // idleFor moves the main looper's clock forward 50 ms, so delayed messages due within that
        // span run too, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The first shown view of the type in or below view, showing the text unless it is null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        return find(view, type, text, true);
    }

    /** As find, but hidden views count too (for a check that a view is gone). */
    public static <T extends View> T findAny(View view, Class<T> type, String text) {
        return find(view, type, text, false);
    }

    /**
     * Checks the view itself before its children, in child order, so the first match in a
     * depth-first pre-order walk is returned. Text is compared exactly and is case-sensitive
     * against String.valueOf(getText()). A non-null text needs type to be a TextView or subclass,
     * because of the cast.
     */
    private static <T extends View> T find(View view, Class<T> type, String text, boolean shownOnly) {
        if (type.isInstance(view) && (!shownOnly || view.isShown())
                && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
