/*
 * Drives BmapInterfaceImplementation over an EventBus with no real transport. connect() registers
 * the test on the device's bus so that every outgoing SendBmapPacketEvent is captured in sent.
 * receive() posts a reply frame as a BmapPacketReceivedEvent and idles the main looper so parsing
 * finishes before the assertions. Each frame reads function block, function, operator byte (port
 * in the high nibble, operator in the low one), payload length, payload. tearDown removes the
 * connection manager and bus registered under the identifier.
 */
package com.tellalin.bmap.service.bmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.device.BmapErrorResponse;
import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.BmapPacketReceivedEvent;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.audio.ChannelParameter;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ChannelParameterType;
import com.tellalin.bmap.model.productinfo.SerialNumber;
import com.tellalin.bmap.model.settings.ProductName;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import rx.observers.TestSubscriber;

import static org.robolectric.Shadows.shadowOf;

/**
 * L02: BmapInterfaceImplementation's command path: the request goes out on the device bus, the
 * reply comes back as a received packet, and an ERROR reply fails only the oldest pending call
 * whose function matches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application class is not built yet
public class BmapInterfaceImplementationTest {

    private static final String MAC = "00:11:22:33:44:55";
    /**
     * The raw bytes of each request the implementation posted, in send order, filled by onSend.
     */
    private final List<byte[]> sent = new ArrayList<>();
    /**
     * The bmap identifier of the scanned device; it keys both the bus and the connection manager.
     */
    private String id;
    private EventBus bus;
    private BmapInterfaceImplementation bmap;

    /**
     * EventBus calls this for each SendBmapPacketEvent once connect() has registered the test on
     * the bus.
     */
    @Subscribe
    public void onSend(SendBmapPacketEvent event) {
        sent.add(event.getBmapPacket().getPacket());
    }

    @After
    public void tearDown() {
        // Every test derives the same identifier from MAC, so both registrations must be removed
        // to keep one test's bus and manager from reaching the next.
        ConnectionsManager.removeConnectedDeviceManager(id);
        EventBusManager.destroyBus(id);
    }

    /**
     * Narrows each int to a byte, so frames can be written in unsigned hex; 0xFF becomes -1.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Before
    public void connect() {
        // an SPP-connected device whose bus carries the app's requests (SendBmapPacketEvent) and
        // the device's replies (BmapPacketReceivedEvent)
        ScannedBoseDevice scanned = new ScannedBoseDevice.ScannedBoseDeviceBuilder(MAC).withFormattedMacAddress(MAC).build();
        id = scanned.getBmapIdentifier();
        bus = EventBusManager.busFor(id);
        // The implementation is created on the device's bus before the test registers, so its
        // requests and the test's capture share that bus.
        bmap = new BmapInterfaceImplementation(RuntimeEnvironment.getApplication(), bus, id);
        bus.register(this);
        ConnectedDeviceManager manager = new ConnectedDeviceManager(bmap, scanned, null);
        // The manager is added under the identifier before onSppConnected, so the connection is
        // findable by id once it reports connected.
        ConnectionsManager.addConnectedDeviceManager(id, manager);
        manager.onSppConnected(ConnectedBoseDevice.Create(scanned), bmap);
    }

    private void receive(int... frame) {
        bus.post(new BmapPacketReceivedEvent(new BmapPacket(bytes(frame))));
        // Delivery and parsing happen on the main looper, so idling here lets the reply reach its
        // subscriber before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productInfoReplyOnAWhitelistedPortIsParsedOtherPortsAreDropped() {
        TestSubscriber<SerialNumber> serial = new TestSubscriber<>();
        TestSubscriber<ProductName> name = new TestSubscriber<>();
        bmap.getSerialNumber(1).subscribe(serial);
        bmap.getProductName().subscribe(name);
        shadowOf(Looper.getMainLooper()).idle();
        // getSerialNumber(1) is addressed to port 1: operator byte 0x11 is port 1 with operator 1.
        // getProductName goes to port 0 as 0x01; neither request carries a payload.
        assertArrayEquals(bytes(0x00, 0x07, 0x11, 0x00), sent.get(0));
        assertArrayEquals(bytes(0x01, 0x02, 0x01, 0x00), sent.get(1));

        receive(0x00, 0x07, 0x13, 0x03, 'S', 'N', '1'); // STATUS from port 1: whitelisted
        // The three payload bytes "SN1" are parsed together with the port of the reply.
        serial.assertValue(new SerialNumber(1, "SN1"));

        receive(0x01, 0x02, 0x13, 0x02, 0x00, 'X'); // settings STATUS from port 1: dropped
        name.assertNoValues();
        // The same settings STATUS from port 0 is accepted. Of payload 00 'M' 'x', the leading
        // 0x00 is not part of the name, which gives "Mx".
        receive(0x01, 0x02, 0x03, 0x03, 0x00, 'M', 'x');
        name.assertValueCount(1);
        assertEquals("Mx", name.getOnNextEvents().get(0).getProductName());
    }

    @Test
    public void errorFailsOnlyTheCallWithTheSameFunction() {
        TestSubscriber<ChannelParameter> parameter = new TestSubscriber<>();
        TestSubscriber<Integer> count = new TestSubscriber<>();
        // Two calls to different functions of block 5 (0x08 and 0x0A) are pending at once, so an
        // error can be matched by function alone.
        bmap.getChannelParameter(1, ChannelParameterType.TREBLE).subscribe(parameter);
        bmap.getChannelCount().subscribe(count);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, sent.size());
        // Request for channel 1 and TREBLE: header 05 08 01, payload length 2, then payload 01 01.
        assertArrayEquals(bytes(0x05, 0x08, 0x01, 0x02, 0x01, 0x01), sent.get(0));
        assertArrayEquals(bytes(0x05, 0x0A, 0x01, 0x00), sent.get(1));

        // CHANNEL_COUNT answers ERROR (FUNC_NOT_SUPP): only getChannelCount fails
        receive(0x05, 0x0A, 0x04, 0x01, 0x04);
        // The error reply names function 0x0A with error code 0x04 in its one-byte payload. It
        // fails getChannelCount with a BmapErrorResponse.
        assertEquals(1, count.getOnErrorEvents().size());
        assertTrue(count.getOnErrorEvents().get(0) instanceof BmapErrorResponse);
        // The channel-parameter call is untouched by another function's error and stays open.
        parameter.assertNoTerminalEvent();

        // STATUS payload 01 01 0F 09 decodes as channel 1, TREBLE, total steps 15 and current step
        // 9, and completes the call.
        receive(0x05, 0x08, 0x03, 0x04, 0x01, 0x01, 0x0F, 0x09);
        parameter.assertValueCount(1);
        parameter.assertCompleted();
        ChannelParameter value = parameter.getOnNextEvents().get(0);
        assertEquals(15, value.getTotalSteps());
        assertEquals(9, value.getCurrentStep());
    }

    @Test
    public void errorFailsOnlyTheOldestPendingCallOfItsFunction() {
        TestSubscriber<ChannelParameter> first = new TestSubscriber<>();
        TestSubscriber<ChannelParameter> second = new TestSubscriber<>();
        // Both calls use function 0x08, so only the order they were sent in can decide which one
        // an error belongs to.
        bmap.getChannelParameter(1, ChannelParameterType.TREBLE).subscribe(first);
        bmap.getChannelParameter(2, ChannelParameterType.TREBLE).subscribe(second);
        shadowOf(Looper.getMainLooper()).idle();

        // the device answers in order: BUSY for channel 1, then channel 2's value
        receive(0x05, 0x08, 0x04, 0x01, 0x0C);
        // The error payload 0x0C carries no channel, so it fails the oldest pending call, the one
        // for channel 1.
        assertTrue(first.getOnErrorEvents().get(0) instanceof BmapErrorResponse);
        second.assertNoTerminalEvent();
        // Payload 02 01 0D 06 decodes as channel 2, TREBLE, 13 steps, current step 6. It answers
        // the remaining call.
        receive(0x05, 0x08, 0x03, 0x04, 0x02, 0x01, 0x0D, 0x06);
        assertEquals(6, second.getOnNextEvents().get(0).getCurrentStep());
    }
}
