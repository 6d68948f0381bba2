/*
 * Checks the bytes that BmapPacketFactory.encode produces for request packets, and what
 * PacketParser.parse makes of frames that BmapPacketFactory.decode has read. Every frame here has
 * the same layout: byte 0 is the function block, byte 1 the function, byte 2 the operator and byte
 * 3 the payload length, followed by that many payload bytes. In these frames GET requests carry
 * operator 0x01, SET requests 0x02, STATUS replies 0x03 and ERROR replies 0x04. Frames are written
 * as unsigned int literals, so values above 0x7F need no casts.
 */
package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import com.tellalin.bmap.model.enums.SignalClipStatus;
import com.tellalin.bmap.model.enums.ChannelParameterType;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * L02: the request bytes of the commands the app sends, per function block (through
 * BmapPacketFactory.encode), and STATUS / ERROR replies decoded and parsed into their responses
 * (BmapPacketFactory.decode + PacketParser.parse), as BmapInterfaceImplementation chains them.
 */
public class BmapPacketFactoryTest {

    /**
     * Keeps only the low 8 bits of each int, so 0xE9 becomes the signed byte -23. This lets frames
     * be written as unsigned literals, and it also round-trips negative bytes copied from UTF-8
     * text.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /**
     * Returns the whole encoded frame, header included.
     */
    private static byte[] encoded(Packet packet) {
        return BmapPacketFactory.encode(packet).getPacket();
    }

    /**
     * Runs the same chain as a real reply: raw bytes are wrapped in a BmapPacket, decoded, then
     * parsed into a response.
     */
    private static BmapResponse parse(int... frame) throws Exception {
        return PacketParser.parse(BmapPacketFactory.decode(new BmapPacket(bytes(frame))));
    }

    @Test
    public void settingsAndAudioRequestBytes() {
        // A GET with no arguments is only the 4-byte header, with a zero length.
        assertArrayEquals(bytes(0x01, 0x02, 0x01, 0x00), encoded(new GetProductName()));
        byte[] setName = encoded(new SetProductName("Mix"));
        // Only the first three header bytes and the trailing name bytes are fixed. Byte 3 must
        // count everything after the header, so a 7-byte frame would carry length 3.
        assertArrayEquals(bytes(0x01, 0x02, 0x02), java.util.Arrays.copyOf(setName, 3));
        assertEquals("Mix", new String(setName, setName.length - 3, 3, StandardCharsets.UTF_8));
        assertEquals(setName.length - 4, setName[3]);
        assertArrayEquals(bytes(0x01, 0x04, 0x01, 0x00), encoded(new GetStandbyTimer()));

        assertArrayEquals(bytes(0x05, 0x0A, 0x01, 0x00), encoded(new GetChannelCount()));
        // Length 2, then channel 3, then the byte for the parameter type.
        assertArrayEquals(bytes(0x05, 0x08, 0x01, 0x02, 0x03, 0x02), encoded(new GetChannelParameter(3, ChannelParameterType.BASS)));
        // Length 3: channel 1, the type byte 0x00, then the value 7.
        assertArrayEquals(bytes(0x05, 0x08, 0x02, 0x03, 0x01, 0x00, 0x07), encoded(new SetChannelParameter(1, ChannelParameterType.VOLUME, 7)));
        assertArrayEquals(bytes(0x05, 0x09, 0x01, 0x01, 0x02), encoded(new GetSignalClip(2)));
    }

    @Test
    public void settingAndDataCollectionSetRequestsCarryTheirValues() {
        // the length byte and payload after FB, function and operator
        assertArrayEquals(bytes(0x02, 0x03, 0x01), java.util.Arrays.copyOfRange(encoded(new SetCnc(3, true)), 3, 6));
        // SetSidetone puts the false flag first (0x00, then 2), while SetCnc puts its 3 before the
        // flag, so each packet keeps its own field order.
        assertArrayEquals(bytes(0x02, 0x00, 0x02), java.util.Arrays.copyOfRange(encoded(new SetSidetone(2, false)), 3, 6));
        // A single payload byte, with false encoded as 0x00.
        assertArrayEquals(bytes(0x01, 0x00), java.util.Arrays.copyOfRange(encoded(new DataCollectionEnableSetGetPacket(false)), 3, 5));
        // Seven boolean SETs; when enabled, each one must encode as length 1 with payload 0x01.
        Packet[] enabled = {new SetMultipoint(true), new SetSetupComplete(true), new SetCncPersistence(true),
                new SetMotionInactivityAutoOff(true), new SetConversationMode(true), new SetFlipToOff(true),
                new DataCollectionEnableSetPacket(true)};
        // The packet's toString serves as the failure message, naming which of the seven broke.
        for (Packet packet : enabled) {
            assertArrayEquals(packet.toString(), bytes(0x01, 0x01), java.util.Arrays.copyOfRange(encoded(packet), 3, 5));
        }
    }

    @Test
    public void statusDeviceManagementAndControlRequestBytes() {
        assertArrayEquals(bytes(0x02, 0x02, 0x01, 0x00), encoded(new GetBatteryLevel()));
        assertArrayEquals(bytes(0x04, 0x04, 0x01, 0x00), encoded(new DeviceManagementListDevicesGetPacket()));
        // Length 7: a 0x00 byte, then the six address bytes in the order given.
        assertArrayEquals(bytes(0x04, 0x01, 0x05, 0x07, 0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66),
                encoded(DeviceManagementConnectPacket.fromMacAddress(bytes(0x11, 0x22, 0x33, 0x44, 0x55, 0x66))));
        // Operator 0x05 with an empty payload.
        assertArrayEquals(bytes(0x07, 0x05, 0x05, 0x00), encoded(new ControlFactoryDefaultStartPacket()));
    }

    @Test
    public void statusRepliesParseIntoTheirResponses() throws Exception {
        // STATUS reply with length 4: channel 2, the type byte 0x00, then 0x1F total steps (31)
        // and 0x0C current step (12).
        BmapResponse channel = parse(0x05, 0x08, 0x03, 0x04, 0x02, 0x00, 0x1F, 0x0C);
        assertTrue(channel instanceof ChannelParameter2);
        ChannelParameter2 parameter = (ChannelParameter2) channel;
        assertEquals(2, parameter.channelId);
        assertEquals(ChannelParameterType.VOLUME.getValue().intValue(), parameter.parameterType);
        assertEquals(31, parameter.totalSteps);
        assertEquals(12, parameter.currentStep);

        // Length 1, carrying the count 4.
        BmapResponse count = parse(0x05, 0x0A, 0x03, 0x01, 0x04);
        assertEquals(4, ((ChannelCount) count).channelCount);

        // [flags bit0 = isDefault] + UTF-8 name; the name is multi-byte here
        byte[] name = "Mixé".getBytes(StandardCharsets.UTF_8);
        // Four header bytes, one flags byte, then the name. "Mixé" takes 5 UTF-8 bytes because é
        // needs two, so the frame is 10 bytes long and byte 3 is 6.
        int[] frame = new int[5 + name.length];
        frame[0] = 0x01; frame[1] = 0x02; frame[2] = 0x03; frame[3] = 1 + name.length; frame[4] = 0x01;
        // Java bytes are signed, so the bytes of é land in the int array as negative values;
        // bytes() restores them unchanged.
        for (int i = 0; i < name.length; i++) frame[5 + i] = name[i];
        SettingsProductNameResponse productName = (SettingsProductNameResponse) parse(frame);
        assertEquals("Mixé", productName.productName);
        assertTrue(productName.isDefault);
        // A flags byte of 0x00 leaves bit 0 clear, so the name is not marked default.
        assertFalse(((SettingsProductNameResponse) parse(0x01, 0x02, 0x03, 0x02, 0x00, 0x41)).isDefault);
    }

    @Test
    public void twoByteBatteryReplyParsesIntoOneLevel() throws Exception {
        // Two payload bytes still yield one level: 0x50 is read as 80 percent, and the trailing
        // 0x01 adds no second entry.
        StatusBatteryLevelResponse battery = (StatusBatteryLevelResponse) parse(0x02, 0x02, 0x03, 0x02, 0x50, 0x01);
        assertEquals(1, battery.batteryLevels.size());
        assertEquals(80, battery.batteryLevels.get(0).getPercentage());
    }

    @Test
    public void toneMatchPresetClipAndFactoryDefaultReplies() throws Exception {
        float[] f = new float[25];
        // The values run in steps of 0.125 from 0.5 down to -2.5, and all are exact binary floats.
        // They therefore survive encoding and parsing without rounding and can be compared for
        // equality.
        for (int i = 0; i < f.length; i++) f[i] = 0.5f - i * 0.125f;
        ToneMatchPresetData data = new ToneMatchPresetData(0x0102, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16], f[17], f[18], f[19], f[20], f[21], f[22], f[23], f[24]);

        byte[] request = encoded(new SetToneMatchPreset(3, 1, data));
        // The 104-byte payload holds channel, slot and 102 data bytes, which is the 2-byte preset
        // id plus 25 four-byte floats.
        assertEquals(4 + 104, request.length);
        // After length 104 come channel 3 and slot 1, then the id 0x0102 with its high byte first.
        assertArrayEquals(bytes(0x05, 0x0B, 0x02, 104, 0x03, 0x01, 0x01, 0x02), java.util.Arrays.copyOf(request, 8));

        // the device echoes [ch, slot, data102] as STATUS
        request[2] = 0x03;
        // Changing the SET operator to STATUS turns the request into the device's echo, so parsing
        // must give back the same channel, slot and data.
        AudioManagementToneMatchPresetResponse preset =
                (AudioManagementToneMatchPresetResponse) PacketParser.parse(BmapPacketFactory.decode(new BmapPacket(request)));
        assertEquals(3, preset.channelId);
        assertEquals(1, preset.slot);
        assertEquals(data, preset.data);

        // Length 2: channel 4, then the status byte 0x02, which must map to CLIPPING.
        AudioManagementSignalClipResponse clip = (AudioManagementSignalClipResponse) parse(0x05, 0x09, 0x03, 0x02, 0x04, 0x02);
        assertEquals(4, clip.channelId);
        assertSame(SignalClipStatus.CLIPPING, clip.signalClipStatus);

        // Operator 0x06 with an empty payload parses into the result response.
        assertTrue(parse(0x07, 0x05, 0x06, 0x00) instanceof FactoryDefaultResultResponse);
    }

    @Test
    public void errorReplyParsesIntoAnErrorForItsFunction() throws Exception {
        // error codes as the device sends them (BmapPacket.ERROR): 0x01 LENGTH, 0x02 CHKSUM
        BmapResponse error = parse(0x05, 0x08, 0x04, 0x01, 0x01);
        // The single payload byte is the error code. The error response keeps the function of the
        // frame that failed.
        assertTrue(error instanceof BmapErrorResponse);
        assertSame(BmapFunction.AUDIO_MANAGEMENT_CHANNEL_PARAMETER, ((BmapErrorResponse) error).packet.function);
        assertEquals(BmapPacket.ERROR.LENGTH.getMessage(), ((BmapErrorResponse) error).getMessage());
        // Same check on function block 0x01, function 0x02, this time with code 0x02.
        assertSame(ErrorCode.CHKSUM, ((BmapErrorResponse) parse(0x01, 0x02, 0x04, 0x01, 0x02)).packet.getError());
    }

    @Test
    public void multipointErrorReplyParsesIntoAnError() throws Exception {
        // An ERROR with code 0x04 on function block 0x01, function 0x0A must still resolve to its
        // function.
        BmapResponse error = parse(0x01, 0x0A, 0x04, 0x01, 0x04);
        assertTrue(error instanceof BmapErrorResponse);
        assertSame(BmapFunction.SETTINGS_MULTIPOINT, ((BmapErrorResponse) error).packet.function);
    }
}
