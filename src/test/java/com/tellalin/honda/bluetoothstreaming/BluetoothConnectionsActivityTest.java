/*
 * Tests BluetoothConnectionsActivity under Robolectric, opened with the intent that the product
 * settings' Bluetooth row starts: twice on a StandInMixer holding three phones, and once in demo
 * mode. The mixer tests tap row switches, the edit-mode remove icon and the add button, then poll
 * the mixer's own state (connected phones, phone names, pairing mode) rather than the screen.
 * Views are found by their index in the activity's root layout and, inside the list, by the row
 * that shows a given text. The demo test swaps RxJava's computation scheduler for a TestScheduler,
 * and the @After method restores the default.
 */
package com.tellalin.honda.bluetoothstreaming;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findAny;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findText;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ReadyToConnectDialog;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.honda.productsettings.ProductSettingsActivityTest;
import com.tellalin.honda.ui.view.ThreeButtonBottomView;
import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.pro.mix.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/** J14: the source phones, from the product settings' Bluetooth row: on the stand-in mixer and in demo. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionsActivityTest {

    /**
     * A rule wrapped around every test, supplied by MixerLink.teardown.
     */
    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @After
    public void realClock() {
        // Null restores RxJava's default computation scheduler. This runs after every test, even
        // those that never replaced it, so the demo test's clock cannot carry over into the next
        // test.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void connectedMixersPhonesAreListedConnectedDisconnectedRemovedAndPairNewPutsItInPairingMode() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:14", StandInMixer.FERRARI, "SN0014");
        // The third constructor argument marks the first phone connected, which is why tapping its
        // switch later disconnects it.
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 1}, "Ann's phone", true));
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 2}, "Bob's phone", false));
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 3}, "Cy's phone", false));
        MixerLink link = MixerLink.attach(mixer);
        // setup() takes the activity through create, start and resume, using the intent from the
        // settings row.
        ActivityController<BluetoothConnectionsActivity> screen = Robolectric.buildActivity(BluetoothConnectionsActivity.class, openOnTheMixer()).setup();
        BluetoothConnectionsActivity connections = screen.get();
        // Waits until the first two phones' rows are shown.
        waitFor(connections, "Ann's phone");
        waitFor(connections, "Bob's phone");

        // Tapping the second phone's switch should make the mixer connect it. Success is checked
        // on the mixer, not on the switch.
        tap(inRow(connections, "Bob's phone", SwitchCompat.class));
        assertTrue("Bob's phone connected", MixerLink.idleMainUntil(() -> mixer.isPhoneConnected("Bob's phone"), 10_000));
        tap(inRow(connections, "Ann's phone", SwitchCompat.class));
        assertTrue("Ann's phone disconnected", MixerLink.idleMainUntil(() -> !mixer.isPhoneConnected("Ann's phone"), 10_000));

        // edit mode, then Ann's remove icon and the confirmation sheet of a disconnected phone
        screenView(connections, EDIT).performClick();
        // The remove icon counts only once it is a shown, clickable ImageView in the row, so this
        // waits until edit mode has drawn it.
        MixerLink.idleMainUntil(() -> inRow(connections, "Ann's phone", ImageView.class) != null, 15_000);
        inRow(connections, "Ann's phone", ImageView.class).performClick();
        // The condition is never true, so this is a fixed 200 ms of main-looper time for the
        // confirmation sheet to appear.
        MixerLink.idleMainUntil(() -> false, 200);
        // Confirms the removal through the two-button sheet's confirm button.
        TwoButtonBottomView.access$getConfirmButton$p(connections.findViewById(R.id.fourth_button_bar)).performClick();
        // Removal is done once the mixer holds two phones; the next line checks which ones remain
        // and in what order.
        MixerLink.idleMainUntil(() -> mixer.getPhoneNames().size() == 2, 10_000);
        assertEquals(Arrays.asList("Bob's phone", "Cy's phone"), mixer.getPhoneNames());

        // pair new: the add button opens the device chooser, its first action sets the mixer pairable
        screenView(connections, DONE).performClick();
        // Edit mode is left first, then the add button is pressed.
        screenView(connections, ADD).performClick();
        // Another fixed 200 ms, this time for the device chooser to show.
        MixerLink.idleMainUntil(() -> false, 200);
        // The chooser's first action is the one expected to put the mixer into pairing mode.
        ThreeButtonBottomView.access$getActionOneButton$p(connections.findViewById(R.id.three_button_bar)).performClick();
        assertTrue("the mixer is in pairing mode", MixerLink.idleMainUntil(mixer::isPairingMode, 10_000));

        // the ready-to-connect sheet for this phone keeps its layout when the screen is re-created
        String thisPhoneStep = connections.getString(R.string.ready_to_connect_this_device_step_2);
        // The sheet is recognised by its step text for this phone, which the next lines look for
        // again after re-creation.
        MixerLink.idleMainUntil(() -> dialogShows(screen.get(), thisPhoneStep), 10_000);
        // recreate() replaces the activity, so screen.get() now returns the new instance, whose
        // fragment manager must bring the sheet back.
        screen.recreate();
        assertTrue("the re-created sheet", MixerLink.idleMainUntil(() -> dialogShows(screen.get(), thisPhoneStep), 10_000));
        // Powers the mixer off so the link ends with the test.
        link.powerOff();
    }

    @Test
    public void aFailedConnectLeavesTheOtherPhonesConnectable() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:15", StandInMixer.FERRARI, "SN0015");
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 1}, "Ann's phone", true));
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 2}, "Bob's phone", false));
        mixer.addPhone(new StandInMixer.Phone(new byte[]{2, 0, 0, 0, 0, 3}, "Cy's phone", false));
        MixerLink link = MixerLink.attach(mixer);
        BluetoothConnectionsActivity connections = Robolectric.buildActivity(BluetoothConnectionsActivity.class, openOnTheMixer()).setup().get();
        waitFor(connections, "Cy's phone");
        waitFor(connections, "Bob's phone");

        // another phone removes Cy's from the mixer (DEVICE_MANAGEMENT.REMOVE START): connecting the listed row fails
        mixer.answer(new byte[]{4, 3, 5, 6, 2, 0, 0, 0, 0, 3});
        tap(inRow(connections, "Cy's phone", SwitchCompat.class));
        // The failure shows as a dialog, and ShadowDialog keeps track of the most recent one.
        assertTrue("the failure is told", MixerLink.idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        // Dismissed so it does not sit over the next tap.
        ShadowDialog.getLatestDialog().dismiss();

        // A different row must still connect after the failure.
        tap(inRow(connections, "Bob's phone", SwitchCompat.class));
        assertTrue("Bob's phone connected", MixerLink.idleMainUntil(() -> mixer.isPhoneConnected("Bob's phone"), 10_000));
        link.powerOff();
    }

    private static boolean dialogShows(BluetoothConnectionsActivity activity, String text) {
        // The fragment is found by the tag ReadyToConnectDialog provides. Until its view exists
        // the check returns false rather than failing.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(ReadyToConnectDialog.getFragmentTag());
        return dialog != null && dialog.getView() != null && findAny(dialog.getView(), android.widget.TextView.class, text) != null;
    }

    /** The source phones of the mixer the tap at home connected: the intent the product settings' Bluetooth row starts. */
    static Intent openOnTheMixer() throws Exception {
        // Opens the product settings on the mixer through that test's own helper, then taps the
        // Bluetooth row.
        ProductSettingsActivity settings = ProductSettingsActivityTest.openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_bluetooth_connections_title));
        // getNextStartedActivity returns the intent the row started and takes it off Robolectric's
        // queue, so each call goes through a fresh settings screen.
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Views of activity_bluetooth_connections by their place in it: the list, add device, edit, done. */
    private static final int LIST = 1, ADD = 5, EDIT = 7, DONE = 8;

    private static View screenView(BluetoothConnectionsActivity activity, int index) {
        // The content frame's first child is the inflated layout root, and index picks one of its
        // direct children; reordering that layout moves every index.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** A finger's tap: the switch is pressed while it clicks (the app acts only on toggles by the user). */
    private static void tap(View view) {
        // The view is pressed only while performClick runs, as it would be under a finger.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** The shown, clickable view of that type in the list row that shows the text. */
    private static <V extends View> V inRow(BluetoothConnectionsActivity activity, String text, Class<V> type) {
        RecyclerView list = (RecyclerView) screenView(activity, LIST);
        // Only rows the RecyclerView currently holds as children are searched, so a row outside
        // the laid-out area is treated like a missing one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return findClickable(list.getChildAt(i), type);
            }
        }
        // Callers use the result directly, so a missing row surfaces as an exception at the call
        // site.
        return null;
    }

    private static boolean shows(View view, String text) {
        // Matches only a shown TextView whose whole text equals the string; a partial match does
        // not count.
        if (view instanceof android.widget.TextView && view.isShown() && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return true;
        }
        // The instanceof check sits in the loop condition, so views that are not groups skip the
        // loop. The search goes depth-first, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static <V extends View> V findClickable(View view, Class<V> type) {
        // The view itself is tested first, so a match at the row root wins; otherwise the first
        // match found depth-first in child order is returned.
        if (type.isInstance(view) && view.isShown() && view.isClickable()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = findClickable(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void demoListsTheDemoDevicePhonesAndAddingOneIsNotSupported() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_bluetooth_connections_title));
        // the demo device reports its audio source on a 100 s timer: a test clock runs it
        TestScheduler clock = new TestScheduler();
        // Installed before the activity is built, so timers it starts on the computation scheduler
        // run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        BluetoothConnectionsActivity connections = Robolectric.buildActivity(BluetoothConnectionsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // At most 120 one-second steps, enough to pass the 100 s timer, stopping early once the
        // third demo row appears. Each step gives the main looper 50 ms to run whatever the timer
        // posted.
        for (int i = 0; i < 120 && findText(connections, "sinkDevice3") == null; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // After the loop, all three demo rows must be shown.
        waitFor(connections, "sinkDevice 1");
        waitFor(connections, "sinkDevice2");
        waitFor(connections, "sinkDevice3");

        // In demo mode the add button should bring up the not-supported message.
        findButton(connections).performClick();
        assertNotNull(waitFor(connections, connections.getString(R.string.demo_mode_not_supported_message)));
    }

    /** The screen's add-device button: the first button of the screen's own layout. */
    private static android.widget.Button findButton(BluetoothConnectionsActivity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only direct children of the layout root are checked, and the first shown Button in
            // order is returned.
            if (root.getChildAt(i) instanceof android.widget.Button && root.getChildAt(i).isShown()) {
                return (android.widget.Button) root.getChildAt(i);
            }
        }
        // Reached only when no shown Button is a direct child of the root.
        throw new AssertionError("no add-device button");
    }
}
