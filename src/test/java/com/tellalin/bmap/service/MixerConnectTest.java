/*
 * Runs BmapService's discovery and connect flow under Robolectric against a StandInMixer that
 * MixerLink attaches as the Bluetooth device. Each test attaches a mixer, starts the service to
 * obtain a DiscoveryInterface, subscribes to a connect, and idles the main looper until a value or
 * an error arrives. The requests the link records show the handshake order. Other tests feed in
 * Android broadcasts for a failed bond or a failed A2DP attempt, power the mixer off to drop the
 * link, or leave the product out of the supported set. Discovery is an RxJava 2 stream tested with
 * TestObserver, while the connect and state streams use RxJava 1's TestSubscriber.
 */
package com.tellalin.bmap.service;

import static com.tellalin.bmap.model.enums.BoseProductId.FERRARI;
import static com.tellalin.bmap.model.enums.BoseProductId.LOTUS;
import static com.tellalin.bmap.model.enums.BoseProductId.MCLAREN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.device.BmapService;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.model.settings.ProductName;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.observers.TestObserver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * Robolectric runs at API level 35 with a plain Application in place of the one the manifest
 * names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MixerConnectTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A rule wrapped around every test, supplied by MixerLink.teardown.
     */
    @Rule public final TestRule mixerLink = MixerLink.teardown();

    private DiscoveryInterface startService() throws Exception {
        // By default all three product ids are supported, including the one that scanned() always
        // reports.
        return startService(EnumSet.of(FERRARI, MCLAREN, LOTUS));
    }

    private DiscoveryInterface startService(EnumSet<BoseProductId> supported) throws Exception {
        BmapService svc = new BmapService(ctx, supported);
        // test() subscribes before the started services run, so the observer is already in place
        // when the discovery interface is delivered as the main looper idles.
        TestObserver<DiscoveryInterface> d = svc.getDiscovery(true).test();
        MixerLink.runStartedServices(ctx);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one interface must have arrived; any other count fails here, before a test uses
        // it.
        d.assertValueCount(1);
        return d.values().get(0);
    }

    private static ScannedBoseDevice scanned(StandInMixer mixer) {
        // The mixer's address serves both as the builder key and as the formatted MAC. The product
        // id is the same whichever mixer is passed.
        return new ScannedBoseDevice.ScannedBoseDeviceBuilder(mixer.getAddress())
                .withFormattedMacAddress(mixer.getAddress()).withBoseProductId(BoseProductId.FERRARI).build();
    }

    private static TestSubscriber<ConnectedBoseDevice> connect(DiscoveryInterface di, StandInMixer mixer) throws Exception {
        TestSubscriber<ConnectedBoseDevice> sub = new TestSubscriber<>();
        di.connectToScannedBoseDevice(scanned(mixer)).subscribe(sub);
        // Waits, up to the 10_000 limit, for either outcome and asserts neither, so each test
        // decides whether it expects success or failure.
        MixerLink.idleMainUntil(() -> !sub.getOnNextEvents().isEmpty() || !sub.getOnErrorEvents().isEmpty(), 10_000);
        return sub;
    }

    private static List<String> requestHeads(MixerLink link) {
        List<String> heads = new ArrayList<>();
        for (byte[] r : link.getRequests()) {
            // Function block, function and the low four bits of the operator; a request starting
            // 0x00, 0x01, 0x01 becomes "0.1.1". Bytes 0 and 1 are formatted signed, so values
            // above 0x7F would print negative.
            heads.add(String.format("%d.%d.%d", r[0], r[1], r[2] & 0x0F));
        }
        return heads;
    }

    @Test
    public void handshakeRunsOverSocketThenNameIsRead() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:55", StandInMixer.FERRARI, "SN0001");
        MixerLink link = MixerLink.attach(mixer);
        TestSubscriber<ConnectedBoseDevice> sub = connect(startService(), mixer);
        sub.assertNoErrors();
        sub.assertValueCount(1);
        List<String> heads = requestHeads(link);
        // Requires at least three requests before indexing, and uses the whole list as the failure
        // message.
        assertTrue(heads.toString(), heads.size() >= 3);
        // protocol version, function blocks, product id: GETs of product info 1, 2, 3, in order
        assertEquals(heads.toString(), "0.1.1", heads.get(0));
        assertEquals(heads.toString(), "0.2.1", heads.get(1));
        assertEquals(heads.toString(), "0.3.1", heads.get(2));

        TestSubscriber<ProductName> name = new TestSubscriber<>();
        // The name is read over the link the connect just set up, after the handshake.
        sub.getOnNextEvents().get(0).getBmap().getProductName().subscribe(name);
        MixerLink.idleMainUntil(() -> !name.getOnNextEvents().isEmpty() || !name.getOnErrorEvents().isEmpty(), 10_000);
        name.assertNoErrors();
        assertEquals("Mixer 0001", name.getOnNextEvents().get(0).getProductName());
        // "1.2.1" is the settings product-name GET, whose bytes the packet factory test checks.
        assertTrue(requestHeads(link).contains("1.2.1"));
    }

    @Test
    public void failedBondFailsTheConnect() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:77", StandInMixer.FERRARI, "SN0003");
        MixerLink link = MixerLink.attach(mixer);
        // The device starts unbonded, and the next line makes its createBond call report false, so
        // the connect has to wait for a bond broadcast.
        shadowOf(link.getDevice()).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(link.getDevice()).setCreatedBond(false);
        DiscoveryInterface di = startService();
        TestSubscriber<ConnectedBoseDevice> sub = new TestSubscriber<>();
        di.connectToScannedBoseDevice(scanned(mixer)).subscribe(sub);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling and then sleeping 200 ms gives the connect chain time to start waiting on the
        // bond before the failure broadcast arrives.
        Thread.sleep(200);
        // What Android broadcasts when the bond attempt fails.
        Intent failed = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, link.getDevice())
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        // Sent through the context, so the service's receiver gets it as it would get the system
        // broadcast.
        ctx.sendBroadcast(failed);
        MixerLink.idleMainUntil(() -> !sub.getOnErrorEvents().isEmpty() || !sub.getOnNextEvents().isEmpty(), 10_000);
        // The connect must fail with a single error and no value.
        assertTrue(sub.getOnNextEvents().isEmpty());
        assertEquals(1, sub.getOnErrorEvents().size());
        // No request reached the mixer, because the connect stopped before any socket traffic.
        assertTrue(link.getRequests().isEmpty());
    }

    @Test
    public void failedA2dpConnectReportsTheProductAsleep() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:66", StandInMixer.FERRARI, "SN0006");
        MixerLink link = MixerLink.attach(mixer);
        // An asleep product: its A2DP is down and its RFCOMM connect hangs.
        link.powerOff();
        // A socket for SPP_UUID is taken from the device and set to block on connect, so the SPP
        // step hangs rather than failing.
        shadowOf(link.getDevice().createRfcommSocketToServiceRecord(SppConnectionManager.SPP_UUID)).blockConnect();
        DiscoveryInterface di = startService();
        TestSubscriber<ConnectedBoseDevice> sub = new TestSubscriber<>();
        di.connectToScannedBoseDevice(scanned(mixer)).subscribe(sub);
        shadowOf(Looper.getMainLooper()).idle();
        // The same settle time as in the bond test, so the A2DP broadcast lands while the connect
        // is still pending.
        Thread.sleep(200);
        // What Android broadcasts when an A2DP connect attempt fails (connecting, then disconnected).
        ctx.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, link.getDevice())
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTING));
        // A 5_000 limit, half the one the other waits use.
        MixerLink.idleMainUntil(() -> !sub.getOnErrorEvents().isEmpty() || !sub.getOnNextEvents().isEmpty(), 5_000);
        assertEquals(1, sub.getOnErrorEvents().size());
        // The error message must mention "hibernating", and the full message is the assertion
        // text.
        assertTrue(sub.getOnErrorEvents().get(0).getMessage(), sub.getOnErrorEvents().get(0).getMessage().contains("hibernating"));
    }

    @Test
    public void droppedLinkIsReportedDisconnected() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:88", StandInMixer.FERRARI, "SN0004");
        MixerLink link = MixerLink.attach(mixer);
        DiscoveryInterface di = startService();
        TestSubscriber<ConnectedBoseDevice> sub = connect(di, mixer);
        sub.assertValueCount(1);
        TestSubscriber<ConnectionState> states = new TestSubscriber<>();
        // The state stream is subscribed only after the connect succeeds, and the mixer is powered
        // off right after.
        di.observeSppConnectionState(scanned(mixer)).subscribe(states);
        link.powerOff();
        // Waits for DISCONNECTED anywhere among the received states, not only as the last one.
        MixerLink.idleMainUntil(() -> states.getOnNextEvents().contains(ConnectionState.DISCONNECTED), 10_000);
        assertTrue(states.getOnNextEvents().toString(), states.getOnNextEvents().contains(ConnectionState.DISCONNECTED));
    }

    @Test
    public void productTheAppDoesNotSupportIsTurnedAway() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:99", StandInMixer.FERRARI, "SN0005");
        MixerLink link = MixerLink.attach(mixer);
        // The supported set leaves out the product id scanned() reports, so the connect must end
        // in one error and the mixer must see no request.
        TestSubscriber<ConnectedBoseDevice> sub = connect(startService(EnumSet.of(MCLAREN, LOTUS)), mixer);
        assertTrue(sub.getOnNextEvents().isEmpty());
        assertEquals(1, sub.getOnErrorEvents().size());
        assertTrue(link.getRequests().isEmpty());
    }
}
