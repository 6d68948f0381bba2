/*
 * Drives the onboarding activity along three paths. Two tests attach a StandInMixer through
 * MixerLink, make it report no bond, tap it at home and then send the mixer's pairing-mode
 * message. One of those two also gives the onboarding service's computation work a TestScheduler,
 * so its clock can be pushed past a minute. The third test builds onboarding from home with no
 * device and uses handOver to plant a scanned device in the app's dependency graph by reflection
 * before retrying. bondResult plays Android's side of bonding by broadcasting a bond state change
 * once the library's receiver is registered.
 */
package com.tellalin.honda.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import javax.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.DiscoveredDevice2;
import app.device.MixerBleConnectTest;
import app.device.OnboardingService;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.honda.base.BaseHondaApp;
import com.tellalin.honda.products.ConnectionHelpActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.pro.mix.R;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J04: onboarding, opened as home's navigator opens it. With no onboarding device the pairing
 * watch fails at once: the error step, whose Confirm opens help. Once home has handed over the
 * tapped mixer (REQUIRES_ONBOARDING; a BLE scan result, set here), retry watches it again and shows
 * the pairing step; Dismiss closes. An unbonded mixer tapped at home is onboarded once its advert
 * shows pairing mode: loading, complete, then naming in setup.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    // before each test too: a library client left by an earlier test's scan is cleared
    @Rule public final TestRule mixerLink = MixerLink.teardownBeforeAndAfter();

    @Test
    public void unbondedMixerInPairingModeLoadsCompletesAndOpensNaming() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:66", StandInMixer.FERRARI, "SN0004");
        MixerLink link = MixerLink.attach(mixer);
        // Both the device and the adapter must report no bond, so the tap at home leads to
        // onboarding, as the next assertion checks.
        shadowOf(link.getDevice()).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        Intent next = MixerBleConnectTest.tapTheMixerAtHome(app);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        // Each step is found through a known child view; the child's parent is the step container
        // whose visibility marks the current step.
        View loadingStep = (View) onboarding.findViewById(R.id.loading_message).getParent();
        View completeStep = (View) onboarding.findViewById(R.id.loading_complete_message).getParent();

        mixer.answer(new byte[]{4, 8, 0, 1, 1}); // the pairing button: DEVICE_MANAGEMENT.PAIRING_MODE SET on
        assertTrue("loading", MixerLink.idleMainUntil(() -> loadingStep.getVisibility() == View.VISIBLE, 10_000));
        // Robolectric does not bond devices by itself, so the test broadcasts the bonded state
        // that Android would send.
        bondResult(app, link.getDevice(), BluetoothDevice.BOND_BONDED);
        assertTrue("complete", MixerLink.idleMainUntil(() -> completeStep.getVisibility() == View.VISIBLE, 20_000));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] naming = new Intent[1];
        assertTrue(MyProActivityTest.idleUntil(() -> (naming[0] = MyProActivityTest.nextScreen(onboarding)) != null, 6_000));
        assertEquals(ProductNamingActivity.class.getName(), naming[0].getComponent().getClassName());
        // A true KEY_IN_SETUP marks naming during setup. The naming test opens the same screen
        // from product settings with false.
        assertTrue(naming[0].getBooleanExtra("KEY_IN_SETUP", false));
        assertTrue(onboarding.isFinishing());
        link.powerOff();
    }

    @Test
    public void mixerFoundThenPutInPairingModeAfterAMinuteIsStillOnboarded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:67", StandInMixer.FERRARI, "SN0005");
        MixerLink link = MixerLink.attach(mixer);
        shadowOf(link.getDevice()).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        Intent next = MixerBleConnectTest.tapTheMixerAtHome(app);
        // the pairing watch's timeout runs on a test clock
        TestScheduler clock = new TestScheduler();
        // RxJava calls this handler each time it resolves the computation scheduler. Only calls
        // whose first frame outside RxJava and this test is the onboarding service get the test
        // clock. All other computation work still runs on real threads.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> calledFromOnboardingService() ? clock : scheduler);
        try {
            OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
            View loadingStep = (View) onboarding.findViewById(R.id.loading_message).getParent();
            View errorStep = (View) onboarding.findViewById(R.id.loading_error_retry_btn).getParent();
            // The condition is never true, so this only spends one second of real time while the
            // scan finds the mixer.
            MixerLink.idleMainUntil(() -> false, 1_000); // the scan finds the mixer, not in pairing mode

            // Advancing the test clock by 61 seconds moves only the service's timed work past a
            // minute. Draining the main looper afterwards makes any resulting step change visible.
            clock.advanceTimeBy(61, TimeUnit.SECONDS); // the user takes over a minute to press its pairing button
            shadowOf(Looper.getMainLooper()).idle();
            // A hidden error step shows that the watch did not give up after the minute.
            assertEquals(View.GONE, errorStep.getVisibility());
            mixer.answer(new byte[]{4, 8, 0, 1, 1}); // the pairing button: DEVICE_MANAGEMENT.PAIRING_MODE SET on
            assertTrue("loading", MixerLink.idleMainUntil(() -> loadingStep.getVisibility() == View.VISIBLE, 10_000));
        } finally {
            // The plugin handler is global to the process, so it is reset even when an assertion
            // fails; otherwise it would reach later tests.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        link.powerOff();
    }

    @Test
    public void errorStepOpensHelpAndRetryWatchesTheHandedOverMixer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(app)).setup().get();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, new Intent(home, OnBoardingActivity.class)).setup().get();
        // With no onboarding device set, the pairing watch fails during this idle, which is why
        // the error step is expected.
        shadowOf(Looper.getMainLooper()).idle();
        View pairingStep = (View) onboarding.findViewById(R.id.pairing_dismiss_btn).getParent();
        View errorStep = (View) onboarding.findViewById(R.id.loading_error_retry_btn).getParent();
        assertEquals(View.VISIBLE, errorStep.getVisibility());
        assertEquals(View.GONE, pairingStep.getVisibility());

        onboarding.findViewById(R.id.help_button).performClick();
        assertEquals(ConnectionHelpActivity.class.getName(), MyProActivityTest.nextScreen(onboarding).getComponent().getClassName());

        // The device is set before retry, because retry watches whatever device the onboarding
        // service holds at that moment.
        handOver(app, "00:11:22:33:44:55");
        onboarding.findViewById(R.id.loading_error_retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pairingStep.getVisibility());
        assertEquals(View.GONE, errorStep.getVisibility());

        onboarding.findViewById(R.id.pairing_dismiss_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onboarding.isFinishing());
        // Dismiss finishes onboarding without starting any other screen.
        assertNull(MyProActivityTest.nextScreen(onboarding));
    }

    /** Whether the first caller outside RxJava and this test is the onboarding service. */
    private static boolean calledFromOnboardingService() {
        // Walks the stack from the innermost frame outwards, skipping RxJava and this test class
        // together with its lambdas, whose class names start with the test's name. The first other
        // frame decides: a call from OnboardingService through an RxJava timer gives true, and a
        // call from any other app class gives false. If every frame is RxJava or this test, the
        // result is false.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            String caller = frame.getClassName();
            if (!caller.startsWith("io.reactivex.") && !caller.startsWith(OnBoardingActivityTest.class.getName())) {
                return caller.equals(OnboardingService.class.getName());
            }
        }
        return false;
    }

    /** Android's part once the library asked for a bond: the bond state it broadcasts. */
    private static void bondResult(Application app, BluetoothDevice device, int state) throws InterruptedException {
        // Waits up to 10 seconds for a receiver whose class name starts with RxBondStateReceiver,
        // which shows the library asked for a bond. Broadcasting earlier would reach no listener.
        // startsWith also matches nested or anonymous classes of that receiver.
        assertTrue("asks for a bond", MixerLink.idleMainUntil(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver().getClass().getName().startsWith("com.tellalin.bmap.RxBondStateReceiver")), 10_000));
        // The shadow's bond state is set before broadcasting, so a getBondState read after the
        // broadcast gives the same value.
        shadowOf(device).setBondState(state);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
    }

    /** Sets the graph's onboarding device, as home does with the mixer the user tapped. */
    @SuppressWarnings("unchecked")
    public static void handOver(Application app, String address) throws Exception {
        Object graph = ((BaseHondaApp) app).getComponent();
        // The field is looked up by name on the component's runtime class, so renaming it fails
        // only at run time, with NoSuchFieldException.
        Field provider = graph.getClass().getDeclaredField("onboardingServiceProvider");
        // setAccessible lets the field be read whatever its access modifier. The device handed to
        // the service is built from a scan result that uses the same string as both the address
        // and the formatted MAC address, with the FERRARI product id.
        provider.setAccessible(true);
        ((Provider<OnboardingService>) provider.get(graph)).get().setOnBoardingDevice(new DiscoveredDevice2(
                new ScannedBoseDevice.ScannedBoseDeviceBuilder(address).withFormattedMacAddress(address).withBoseProductId(BoseProductId.FERRARI).build()));
    }
}
