/*
 * Tests the control panel on the demo device and on a StandInMixer connected from home. Views are
 * reached by index in the panel's root layout: 1 and 2 are channels 2 and 3, 3 is the scene image,
 * 6 the house curve name, 7 its next button and 8 the toolbar. These indices must follow the
 * layout file. Writes are checked against the mixer's stored steps and reads against the view
 * model's channel settings. Each waitFor idles the main looper for up to 10 s until its condition
 * holds. The mixer test runs all its checks on one connection, in order.
 */
package com.tellalin.honda.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import app.device.ChannelParameterInfo;
import app.device.ChannelParameterInfoCommand;
import app.device.Device;
import app.device.MixerBleConnectTest;
import app.device.SignalClippingState;

import com.tellalin.honda.products.KnobTestingActivityTest;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.honda.scenes.ScenesManagementActivity;
import com.tellalin.honda.ui.view.KnobView;
import com.tellalin.pro.mix.R;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J08. On the demo device: the house curve's next button steps Flat, Live, DJ on screen and on the
 * device, so the panel opened again reads DJ back from it. On the stand-in mixer, connected from
 * home: the three channels show the values read from the mixer; the knob, the mute toggle, the
 * house curve and phantom power are written to it; the clip LED follows the mixer's clip
 * notification; the menu opens product settings and the scene image the scenes screen. Reads of
 * several channel parameters at once each get their own channel's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelActivityTest {

    // before each test too: a library client left by an earlier test's scan is cleared
    @Rule public final TestRule mixerLink = MixerLink.teardownBeforeAndAfter();

    @Test
    public void houseCurveStepsAreSetOnTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The demo flag puts the panel on the demo device rather than a connected mixer.
        Intent demo = new Intent(app, ControlPanelActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, demo).setup().get();
        idle();
        // The demo device starts on Flat. Each next click advances one step, and idle lets the
        // change reach the label.
        assertEquals(app.getString(R.string.house_curve_name_flat), houseCurveName(panel));
        layout(panel).getChildAt(7).performClick(); // next house curve
        idle();
        assertEquals(app.getString(R.string.house_curve_name_live), houseCurveName(panel));
        layout(panel).getChildAt(7).performClick();
        idle();
        assertEquals(app.getString(R.string.house_curve_name_dj), houseCurveName(panel));

        // A second panel built from the same intent reads DJ, which shows the curve was stored on
        // the demo device and not only in the first panel's view.
        ControlPanelActivity again = Robolectric.buildActivity(ControlPanelActivity.class, demo).setup().get();
        idle();
        assertEquals("read back from the device", app.getString(R.string.house_curve_name_dj), houseCurveName(again));
    }

    /** One connection per class: a second tap from home in the same JVM does not always find the mixer. */
    @Test
    public void panelReadsWritesAndNavigatesOnTheConnectedMixer() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:78", StandInMixer.FERRARI, "SN0808");
        for (int channel = 1; channel <= 3; channel++) {
            // Gives each channel a volume of 4 * channel, so the three values differ and a reply
            // delivered to the wrong channel would be caught.
            mixer.answer(new byte[]{5, 8, 2, 3, (byte) channel, StandInMixer.VOLUME, (byte) (4 * channel)}); // volumes 4, 8, 12
        }
        MixerLink link = MixerLink.attach(mixer);
        Application app = RuntimeEnvironment.getApplication();
        ControlPanelActivity panel = Robolectric.buildActivity(ControlPanelActivity.class, MixerBleConnectTest.tapTheMixerAtHome(app)).setup().visible().get();
        // Waits for all three channels, so the panel's own reads are done before the parallel
        // reads below.
        waitFor(() -> channelVolume(panel, 1) == 4 && channelVolume(panel, 2) == 8 && channelVolume(panel, 3) == 12);
        assertEquals("read from the mixer", 8, channelVolume(panel, 2));

        // The panel reads all its channel parameters at once; each read must get its own reply.
        Device device = MixerBleConnectTest.activeDevice(app);
        List<TestObserver<ChannelParameterInfo>> reads = new ArrayList<>();
        for (int channel = 1; channel <= 3; channel++) {
            // test() subscribes at once, so the three commands are in flight together.
            reads.add(device.execute(new ChannelParameterInfoCommand(channel, StandInMixer.VOLUME)).test());
        }
        // A read counts as done on either a value or an error. An error then fails assertValue
        // below.
        waitFor(() -> reads.stream().allMatch(read -> read.valueCount() + read.errorCount() > 0));
        for (int channel = 1; channel <= 3; channel++) {
            // Each read must get back its own channel number and volume 4 * channel: 4, 8 and 12.
            reads.get(channel - 1).assertValue(new ChannelParameterInfo(channel, StandInMixer.VOLUME, 4 * channel, 31));
        }

        // A quarter clockwise turn moves channel 1 from step 4 to 14, as the assertion below
        // checks.
        KnobTestingActivityTest.turnQuarterClockwise(panel.findViewById(R.id.knob)); // channel 1's knob
        waitFor(() -> mixer.getStep(1, StandInMixer.VOLUME) != 4);
        assertEquals(14, mixer.getStep(1, StandInMixer.VOLUME));

        // Channel 2's knob: three taps step volume, treble and bass on to reverb; a quarter turn sets the step the panel shows.
        KnobView channel2Knob = find(layout(panel).getChildAt(1), KnobView.class);
        for (int tap = 0; tap < 3; tap++) {
            channel2Knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            channel2Knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        KnobTestingActivityTest.turnQuarterClockwise(channel2Knob);
        waitFor(() -> mixer.getStep(2, StandInMixer.REVERB) != 0);
        // The step written must equal the reverb step the view model holds, since the step a
        // quarter turn reaches on reverb is not fixed by this test.
        assertEquals(panel.coordinator.viewModel.getChannel(2).knobSettings.currentReverbStep.intValue(), mixer.getStep(2, StandInMixer.REVERB));

        find(layout(panel).getChildAt(1), ToggleButton.class).performClick(); // channel 2's mute
        waitFor(() -> mixer.getStep(2, StandInMixer.MUTE) == 1);
        assertEquals(1, mixer.getStep(2, StandInMixer.MUTE));

        mixer.setClipStatus(3, 2);
        // The clip state is set on the mixer first, so the notification carries channel 3's new
        // state.
        link.notifyApp(mixer.signalClipNotification(3));
        KnobView channel3Knob = find(layout(panel).getChildAt(2), KnobView.class);
        waitFor(() -> channel3Knob.getSignalClipStatus() == SignalClippingState.CLIPPING);
        assertEquals("channel 3's clip LED", SignalClippingState.CLIPPING, channel3Knob.getSignalClipStatus());

        layout(panel).getChildAt(7).performClick(); // next house curve
        // House curve and phantom power are stored under index 0, not under a channel 1 to 3. The
        // curve moves from step 0 to 1.
        waitFor(() -> mixer.getStep(0, StandInMixer.HOUSE_CURVE) == 1);
        assertEquals(1, mixer.getStep(0, StandInMixer.HOUSE_CURVE));

        // The product settings screen emits the phantom power it read from the mixer, then its switch's value.
        phantomPower(panel).emitBoolean(false);
        idle();
        phantomPower(panel).emitBoolean(true);
        waitFor(() -> mixer.getStep(0, StandInMixer.PHANTOM_POWER) == 1);
        assertEquals(1, mixer.getStep(0, StandInMixer.PHANTOM_POWER));

        ((Toolbar) layout(panel).getChildAt(8)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(ProductSettingsActivity.class.getName(), nextScreen(panel).getComponent().getClassName());
        layout(panel).getChildAt(3).performClick(); // the scene image
        Intent scenes = nextScreen(panel);
        assertEquals(ScenesManagementActivity.class.getName(), scenes.getComponent().getClassName());
        // Defaults to true, so a missing extra also fails the check.
        assertEquals(false, scenes.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", true));
        link.powerOff();
    }

    private static int channelVolume(ControlPanelActivity panel, int channel) {
        return panel.coordinator.viewModel.getChannel(channel).knobSettings.currentVolumeStep;
    }

    /** The app's phantom power emitter, which the panel's scene view model holds. */
    private static app.device.BooleanEventEmitter phantomPower(ControlPanelActivity panel) throws ReflectiveOperationException {
        // Reflection reads the private powerManager field of SceneViewModel. The panel's view
        // model is the instance, so it must be a SceneViewModel or get throws.
        java.lang.reflect.Field field = app.device.SceneViewModel.class.getDeclaredField("powerManager");
        field.setAccessible(true);
        return (app.device.BooleanEventEmitter) field.get(panel.coordinator.viewModel);
    }

    private static Intent nextScreen(ControlPanelActivity panel) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it polled, because a lambda may
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields each started
        // screen once. After 10 s with nothing started, null is returned.
        waitFor(() -> (next[0] = shadowOf(panel).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The result is ignored, so a timeout does not fail here; the assertion that follows does
        // instead.
        MixerLink.idleMainUntil(done, 10_000);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first, checking the view itself first, so the first match in layout order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewGroup layout(ControlPanelActivity panel) {
        return (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String houseCurveName(ControlPanelActivity panel) {
        // Child 6 of the root layout must be a TextView, or the cast throws.
        return ((TextView) layout(panel).getChildAt(6)).getText().toString();
    }

    /** Lets the device's scheduler and the main looper run. */
    private static void idle() throws InterruptedException {
        // Twenty-five rounds of idling with 20 ms sleeps, about half a second, let the device's
        // scheduler post results that the next idle delivers.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
