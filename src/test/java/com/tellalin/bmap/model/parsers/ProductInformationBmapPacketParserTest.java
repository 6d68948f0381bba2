/*
 * Checks the library's product-info packets in both directions: the request bytes
 * ProductInfoPackets builds, and how ProductInformationBmapPacketParser routes a firmware-version
 * reply. A TestSubscriber subscribes to a PublishSubject, and the subject is registered with the
 * parser before the reply is parsed. A STATUS reply must emit exactly one parsed Version, and an
 * ERROR reply must fail the subject.
 */
package com.tellalin.bmap.model.parsers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.factories.ProductInfoPackets;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

/**
 * L01: a product-info request built by the library's factory, and its STATUS / ERROR reply parsed
 * by the product-info parser into the subject the waiting call listens on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application class is not built yet
public class ProductInformationBmapPacketParserTest {

    /**
     * Discards every event, so the parser runs with no event bus behind it.
     */
    private static final EventBusManager.EventPoster NO_EVENTS = new EventBusManager.EventPoster() {
        @Override public void postSendBmapEvent(String address, com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent event) { }
        @Override public void postEvent(String address, com.tellalin.bmap.interfaces.informational.BmapEvent event, int flags) { }
        @Override public void postEventToMainBus(com.tellalin.bmap.interfaces.informational.BmapEvent event, int flags) { }
    };

    private static BmapPacket reply(int operator, byte... payload) {
        // Builds a firmware-version reply with the given operator value, as the device would send
        // it.
        return ProductInfoPackets.FACTORY.newBuilder().withFunction(ProductInfoPackets.FUNCTIONS.FIRMWARE_VERSION)
                .withOperator(BmapPacket.OPERATOR.getByValue(operator)).withDataPayload(payload).build();
    }

    @Test
    public void firmwareVersionRequestAndStatusReply() {
        // Version request: block 0, function 1, GET, empty payload.
        assertArrayEquals(new byte[]{0x00, 0x01, 0x01, 0x00}, ProductInfoPackets.getBmapVersionPacket().getPacket());
        // port 2 goes into bits 5-4 of byte 2, GET (1) into bits 3-0
        assertArrayEquals(new byte[]{0x00, 0x05, 0x21, 0x00}, ProductInfoPackets.getFirmwareVersionPacket(2).getPacket());

        ProductInformationBmapPacketParser parser = new ProductInformationBmapPacketParser(ProductInfoPackets.FACTORY, "00:11:22:33:44:55", NO_EVENTS);
        PublishSubject<Version> subject = PublishSubject.create();
        TestSubscriber<Version> result = new TestSubscriber<>();
        // A PublishSubject does not replay, so the subscriber must be attached before the reply is
        // parsed or it misses the value.
        subject.subscribe(result);
        parser.setFirmwareVersionPublishSubject(subject);

        // Operator 3 is STATUS. The payload text "1.2.3" must come out as major 1, minor 2, patch
        // 3.
        parser.parseBmapPacket(reply(3, "1.2.3".getBytes(StandardCharsets.UTF_8)));

        result.assertValueCount(1);
        Version version = result.getOnNextEvents().get(0);
        assertEquals(1, version.getMajor());
        assertEquals(2, version.getMinor());
        assertEquals(3, version.getPatch());
    }

    @Test
    public void errorReplyFailsTheWaitingCall() {
        ProductInformationBmapPacketParser parser = new ProductInformationBmapPacketParser(ProductInfoPackets.FACTORY, "00:11:22:33:44:55", NO_EVENTS);
        PublishSubject<Version> subject = PublishSubject.create();
        TestSubscriber<Version> result = new TestSubscriber<>();
        subject.subscribe(result);
        parser.setFirmwareVersionPublishSubject(subject);

        parser.parseBmapPacket(reply(4, (byte) 0x04)); // FUNC_NOT_SUPP

        // An ERROR reply emits no Version and ends the subject with exactly one error.
        result.assertNoValues();
        assertEquals(1, result.getOnErrorEvents().size());
    }
}
