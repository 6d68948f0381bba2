/*
 * STAND-IN for the mixer device, which can't be had here. It is not part of the app: tests attach it
 * at Android's Bluetooth seam (see MixerLink) so the app's own Bluetooth and BMAP code runs against
 * it. It keeps the device's state in fields and computes every answer frame from that state.
 */
package standin.mixer;

import com.tellalin.bmap.utils.ReverseCrc32;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mixer's BMAP side: {@link #answer(byte[])} takes one request frame
 * {@code [functionBlock, function, deviceId<<6 | port<<4 | operator, length, payload...]} and
 * returns the reply frame, or an ERROR frame for what it does not know.
 */
public class StandInMixer {
    // Operators.
    static final int SET = 0, GET = 1, SET_GET = 2, STATUS = 3, ERROR = 4, START = 5, RESULT = 6, PROCESSING = 7;
    // Error codes (first byte of an ERROR payload).
    static final int ERR_LENGTH = 0x01, ERR_FBLOCK_NOT_SUPP = 0x03, ERR_FUNC_NOT_SUPP = 0x04, ERR_OP_NOT_SUPP = 0x05, ERR_INVALID_DATA = 0x06,
            ERR_INVALID_STATE = 0x0A, ERR_FBLOCK_SPECIFIC = 0xFF;
    /** Firmware update's own error code, sent after ERR_FBLOCK_SPECIFIC: a data chunk out of order. */
    static final int FW_ERR_INVALID_SEQUENCE_NUMBER = 0x00;
    // Function blocks.
    static final int FB_PRODUCT_INFO = 0, FB_SETTINGS = 1, FB_FIRMWARE_UPDATE = 3, FB_DEVICE_MANAGEMENT = 4, FB_AUDIO_MANAGEMENT = 5, FB_CONTROL = 7, FB_NOTIFICATION = 9;
    /** Firmware update states, as STATE reports them. */
    public static final int FW_ERROR = 0, FW_IDLE = 1, FW_READY_FOR_DATA_TRANSFER = 2, FW_READY_FOR_VALIDATE = 3, FW_READY_FOR_RUN_UPDATE = 4;
    // Channel parameter types.
    public static final int VOLUME = 0, TREBLE = 1, BASS = 2, REVERB = 3, MUTE = 4, REVERB_MUTE = 5, EQ_PRESET = 6, PHANTOM_POWER = 7, HOUSE_CURVE = 8;
    /** Product ids the app accepts. */
    public static final int FERRARI = 0xA300, MCLAREN = 0xA301, LOTUS = 0xA302;
    static final int TONE_MATCH_PRESET_LENGTH = 102;

    /** A phone in the mixer's pairing list. */
    public static final class Phone {
        final byte[] mac;
        final String name;
        boolean connected;

        public Phone(byte[] mac, String name, boolean connected) {
            this.mac = mac.clone();
            this.name = name;
            this.connected = connected;
        }
    }

    // Identity.
    private final String address;
    private final int productId;
    private final int productVariant;
    private final String bmapVersion;
    private String firmwareVersion;
    private final String serialNumber;
    private final byte[] guid;
    private final String defaultName;
    private final BitSet functionBlocks = new BitSet();

    // Settings and status, reset by a factory default.
    private String productName;
    private boolean productNameIsDefault;
    private int standbyMinutes;
    private int teamsButtonMode;
    private boolean pairingMode;
    private final int channelCount;
    /** key (channel << 8 | type) -> [totalSteps, currentStep]. */
    private final Map<Integer, int[]> channelParameters = new LinkedHashMap<>();
    /** key (channel << 8 | slot) -> 102 preset bytes. */
    private final Map<Integer, byte[]> toneMatchPresets = new LinkedHashMap<>();
    private final int[] clipStatus;
    private final List<Phone> phones = new ArrayList<>();
    /** Notification settings as last set, per notification function. */
    private final Map<Integer, byte[]> notificationSettings = new HashMap<>();

    // Firmware update: the image as received so far and where the update stands.
    private int firmwareState = FW_IDLE;
    private int firmwareTarget;
    private int firmwareSize;
    private String firmwareTargetVersion;
    private final ByteArrayOutputStream firmwareImage = new ByteArrayOutputStream();
    /** The sequence number the next numbered data chunk must carry (one byte, wrapping). */
    private int firmwareSequence;

    /**
     * A mixer of the given product (FERRARI, MCLAREN or LOTUS) at a Bluetooth address
     * ("00:11:22:33:44:55"), with four channels laid out like the app's demo device: channel 0
     * holds phantom power and house curve, channels 1 and 2 volume..EQ preset, channel 3 volume,
     * treble, bass and mute; ToneMatch slots 1-2 on channels 1-2. Its product variant is 0.
     */
    public StandInMixer(String address, int productId, String serialNumber) {
        this(address, productId, 0, serialNumber);
    }

    /** As above, of the given product variant (advertised and reported with the product id). */
    public StandInMixer(String address, int productId, int productVariant, String serialNumber) {
        this.address = address;
        this.productId = productId;
        this.productVariant = productVariant;
        this.bmapVersion = "1.0.0";
        this.firmwareVersion = "1.2.3";
        this.serialNumber = serialNumber;
        this.guid = new byte[16];
        for (int i = 0; i < guid.length; i++) {
            guid[i] = (byte) (serialNumber.hashCode() >>> (i % 4 * 8) ^ i);
        }
        this.defaultName = "Mixer " + serialNumber.substring(Math.max(0, serialNumber.length() - 4));
        for (int fb : new int[]{FB_PRODUCT_INFO, FB_SETTINGS, FB_FIRMWARE_UPDATE, FB_DEVICE_MANAGEMENT, FB_AUDIO_MANAGEMENT, FB_CONTROL, FB_NOTIFICATION}) {
            functionBlocks.set(fb);
        }
        this.channelCount = 4;
        this.clipStatus = new int[channelCount];
        factoryDefault();
    }

    /** Back to factory settings: default name, all steps 0, presets blank, no phones, no pairing. */
    public synchronized void factoryDefault() {
        productName = defaultName;
        productNameIsDefault = true;
        standbyMinutes = 20;
        teamsButtonMode = 0;
        pairingMode = false;
        channelParameters.clear();
        defineParameter(0, PHANTOM_POWER, 2);
        defineParameter(0, HOUSE_CURVE, 2);
        for (int channel = 1; channel <= 2; channel++) {
            defineParameter(channel, VOLUME, 31);
            defineParameter(channel, TREBLE, 13);
            defineParameter(channel, BASS, 13);
            defineParameter(channel, REVERB, 11);
            defineParameter(channel, MUTE, 2);
            defineParameter(channel, REVERB_MUTE, 2);
            defineParameter(channel, EQ_PRESET, 4);
        }
        defineParameter(3, VOLUME, 31);
        defineParameter(3, TREBLE, 13);
        defineParameter(3, BASS, 13);
        defineParameter(3, MUTE, 2);
        toneMatchPresets.clear();
        for (int channel = 1; channel <= 2; channel++) {
            for (int slot = 1; slot <= 2; slot++) {
                toneMatchPresets.put(channel << 8 | slot, new byte[TONE_MATCH_PRESET_LENGTH]);
            }
        }
        Arrays.fill(clipStatus, 0);
        phones.clear();
        notificationSettings.clear();
    }

    private void defineParameter(int channel, int type, int totalSteps) {
        channelParameters.put(channel << 8 | type, new int[]{totalSteps, 0});
    }

    // ---- state for tests ----

    public String getAddress() {
        return address;
    }

    public int getProductId() {
        return productId;
    }

    public synchronized String getProductName() {
        return productName;
    }

    public synchronized int getStandbyMinutes() {
        return standbyMinutes;
    }

    public synchronized void addPhone(Phone phone) {
        phones.add(phone);
    }

    /** Names of the phones in the pairing list, in its order. */
    public synchronized List<String> getPhoneNames() {
        final List<String> names = new ArrayList<>();
        for (Phone phone : phones) {
            names.add(phone.name);
        }
        return names;
    }

    /** Whether the paired phone of that name is connected (false when it is not in the list). */
    public synchronized boolean isPhoneConnected(String name) {
        for (Phone phone : phones) {
            if (phone.name.equals(name)) {
                return phone.connected;
            }
        }
        return false;
    }

    public synchronized boolean isPairingMode() {
        return pairingMode;
    }

    /** The identifier of the ToneMatch preset in a channel's slot: the first two bytes of its data, big-endian. */
    public synchronized int getToneMatchPresetId(int channel, int slot) {
        final byte[] preset = toneMatchPresets.get(channel << 8 | slot);
        return (preset[0] & 0xFF) << 8 | preset[1] & 0xFF;
    }

    /** Puts the ToneMatch preset of that identifier in a channel's slot (see getToneMatchPresetId). */
    public synchronized void setToneMatchPresetId(int channel, int slot, int id) {
        final byte[] preset = toneMatchPresets.get(channel << 8 | slot);
        preset[0] = (byte) (id >> 8);
        preset[1] = (byte) id;
    }

    /** Signal state of a channel's input: 0 no signal, 1 signal, 2 clipping. */
    public synchronized void setClipStatus(int channel, int status) {
        clipStatus[channel] = status;
    }

    /** The SIGNAL_CLIP status frame {@code [ch, status]} the mixer sends unasked when a channel's clip status changes. */
    public synchronized byte[] signalClipNotification(int channel) {
        return frame(FB_AUDIO_MANAGEMENT, 0x09, 0, STATUS, channel, clipStatus[channel]);
    }

    public synchronized String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** Firmware update state: FW_IDLE, FW_READY_FOR_DATA_TRANSFER, ... */
    public synchronized int getFirmwareState() {
        return firmwareState;
    }

    /** The firmware image bytes received since the update began. */
    public synchronized byte[] getReceivedFirmware() {
        return firmwareImage.toByteArray();
    }

    /**
     * An unfinished transfer the mixer kept from an earlier session: the first bytes of an image of
     * the given total size and version, waiting for the rest.
     */
    public synchronized void holdPartialFirmware(byte[] received, int size, String version) {
        firmwareImage.reset();
        firmwareImage.write(received, 0, received.length);
        firmwareSize = size;
        firmwareTargetVersion = version;
        firmwareSequence = 0;
        firmwareState = FW_READY_FOR_DATA_TRANSFER;
    }

    /** Current step of a channel parameter, or -1 when the channel has no such parameter. */
    public synchronized int getStep(int channel, int type) {
        final int[] parameter = channelParameters.get(channel << 8 | type);
        return parameter == null ? -1 : parameter[1];
    }

    // ---- BLE advertisement ----

    /** AD structure types the mixer advertises. */
    static final int AD_FLAGS = 0x01, AD_UUID16_COMPLETE = 0x03, AD_NAME_COMPLETE = 0x09, AD_MANUFACTURER_DATA = 0xFF;
    /** The Bose 16-bit service UUID a scan picks products by. */
    static final int BOSE_SERVICE_UUID16 = 0xFEBE;

    /**
     * What the mixer advertises over BLE (advertising data, then scan response), as AD structures
     * {@code [length, type, data...]} where length counts the type byte: flags (LE general
     * discoverable, classic and LE at once), the Bose service UUID, the manufacturer data, and the
     * product name. The manufacturer data is the layout whose first byte is the BMAP version's
     * high part (0x10 for 1.0.x): version major:4 minor:8 patch:4, product id (2 bytes,
     * big-endian), variant, a flags byte (bit 7 pairing mode, bit 5 speaker, bits 0 and 1 paired
     * phone 1 and 2 connected), then the address of each of the first two paired phones, 6 bytes.
     * The mixer's own address is the advertiser's.
     */
    public synchronized byte[] advertisement() {
        final String[] version = bmapVersion.split("\\.");
        final int major = Integer.parseInt(version[0]);
        final int minor = Integer.parseInt(version[1]);
        final int patch = Integer.parseInt(version[2]);
        final ByteArrayOutputStream manufacturerData = new ByteArrayOutputStream();
        manufacturerData.write(major << 4 | minor >> 4);
        manufacturerData.write((minor & 0x0F) << 4 | patch);
        manufacturerData.write(productId >> 8);
        manufacturerData.write(productId);
        manufacturerData.write(productVariant);
        int flags = (pairingMode ? 1 << 7 : 0) | 1 << 5;
        final int advertisedPhones = Math.min(2, phones.size());
        for (int i = 0; i < advertisedPhones; i++) {
            flags |= phones.get(i).connected ? 1 << i : 0;
        }
        manufacturerData.write(flags);
        for (int i = 0; i < advertisedPhones; i++) {
            manufacturerData.write(phones.get(i).mac, 0, 6);
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, AD_FLAGS, new byte[]{0x1A});
        adStructure(out, AD_UUID16_COMPLETE, new byte[]{(byte) BOSE_SERVICE_UUID16, (byte) (BOSE_SERVICE_UUID16 >> 8)});
        adStructure(out, AD_MANUFACTURER_DATA, manufacturerData.toByteArray());
        adStructure(out, AD_NAME_COMPLETE, productName.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void adStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(1 + data.length);
        out.write(type);
        out.write(data, 0, data.length);
    }

    // ---- frames ----

    /**
     * The reply to one request frame; empty (no reply) for a firmware data chunk the mixer takes,
     * as the device does while the image streams in.
     */
    public synchronized byte[] answer(byte[] request) {
        final int fb = request[0] & 0xFF;
        final int function = request[1] & 0xFF;
        final int route = request[2] & 0xF0;
        final int op = request[2] & 0x0F;
        final int length = request[3] & 0xFF;
        if (request.length != 4 + length) {
            return frame(fb, function, route, ERROR, ERR_LENGTH);
        }
        final byte[] payload = Arrays.copyOfRange(request, 4, request.length);
        if (!functionBlocks.get(fb)) {
            return frame(fb, function, route, ERROR, ERR_FBLOCK_NOT_SUPP);
        }
        final Reply reply;
        switch (fb) {
            case FB_PRODUCT_INFO:
                reply = productInfo(function, op);
                break;
            case FB_SETTINGS:
                reply = settings(function, op, payload);
                break;
            case FB_FIRMWARE_UPDATE:
                reply = firmwareUpdate(function, op, payload);
                if (reply == null) {
                    return new byte[0];
                }
                break;
            case FB_DEVICE_MANAGEMENT:
                reply = deviceManagement(function, op, payload);
                break;
            case FB_AUDIO_MANAGEMENT:
                reply = audioManagement(function, op, payload);
                break;
            case FB_CONTROL:
                reply = control(function, op);
                break;
            case FB_NOTIFICATION:
                reply = notification(function, op, payload);
                break;
            default:
                reply = Reply.error(ERR_FUNC_NOT_SUPP);
        }
        return frame(fb, function, route, reply.operator, reply.payload);
    }

    static byte[] frame(int fb, int function, int route, int operator, int... payload) {
        final byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        return frame(fb, function, route, operator, bytes);
    }

    static byte[] frame(int fb, int function, int route, int operator, byte[] payload) {
        final byte[] frame = new byte[4 + payload.length];
        frame[0] = (byte) fb;
        frame[1] = (byte) function;
        frame[2] = (byte) (route | operator);
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    private static final class Reply {
        final int operator;
        final byte[] payload;

        Reply(int operator, byte[] payload) {
            this.operator = operator;
            this.payload = payload;
        }

        static Reply status(byte[] payload) {
            return new Reply(STATUS, payload);
        }

        static Reply error(int code) {
            return new Reply(ERROR, new byte[]{(byte) code});
        }
    }

    private Reply productInfo(int function, int op) {
        if (op != GET) {
            return Reply.error(ERR_OP_NOT_SUPP);
        }
        switch (function) {
            case 0x01: // BMAP version
                return Reply.status(bmapVersion.getBytes(StandardCharsets.UTF_8));
            case 0x02: { // all function blocks: one big-endian number, bit n = block n
                final byte[] bits = new byte[(functionBlocks.length() + 7) / 8];
                for (int i = functionBlocks.nextSetBit(0); i >= 0; i = functionBlocks.nextSetBit(i + 1)) {
                    bits[bits.length - 1 - i / 8] |= (byte) (1 << (i % 8));
                }
                return Reply.status(bits);
            }
            case 0x03: // product id and variant
                return Reply.status(new byte[]{(byte) (productId >> 8), (byte) productId, (byte) productVariant});
            case 0x05: // firmware version
                return Reply.status(firmwareVersion.getBytes(StandardCharsets.UTF_8));
            case 0x06: // MAC address
                return Reply.status(macBytes(address));
            case 0x07: // serial number
                return Reply.status(serialNumber.getBytes(StandardCharsets.UTF_8));
            case 0x0B: // component devices: the mixer has none
                return Reply.status(new byte[0]);
            case 0x0C: // GUID
                return Reply.status(guid.clone());
            case 0x10: // unified communications config: not a UC device
                return Reply.status(new byte[]{0});
            default:
                return Reply.error(ERR_FUNC_NOT_SUPP);
        }
    }

    private Reply settings(int function, int op, byte[] payload) {
        switch (function) {
            case 0x02: // product name: [bit0 = is default] + UTF-8
                if (op == SET || op == SET_GET) {
                    if (payload.length == 0) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    productName = new String(payload, StandardCharsets.UTF_8);
                    productNameIsDefault = false;
                } else if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                final byte[] name = productName.getBytes(StandardCharsets.UTF_8);
                final byte[] reply = new byte[1 + name.length];
                reply[0] = (byte) (productNameIsDefault ? 1 : 0);
                System.arraycopy(name, 0, reply, 1, name.length);
                return Reply.status(reply);
            case 0x04: // standby timer, minutes
                if (op == SET || op == SET_GET) {
                    if (payload.length != 1) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    standbyMinutes = payload[0] & 0xFF;
                } else if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                return Reply.status(new byte[]{(byte) standbyMinutes});
            case 0x1A: // teams button mode
                if (op == SET || op == SET_GET) {
                    if (payload.length != 1) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    teamsButtonMode = payload[0] & 0xFF;
                } else if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                return Reply.status(new byte[]{(byte) teamsButtonMode});
            default:
                return Reply.error(ERR_FUNC_NOT_SUPP);
        }
    }

    private Reply audioManagement(int function, int op, byte[] payload) {
        switch (function) {
            case 0x01: { // source: [supported mask (2 bytes), type, data]; Bluetooth (1) carries the phone's MAC
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                final int supported = 1 << 1 | 1 << 2;
                final Phone streaming = connectedPhone();
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(supported >> 8);
                out.write(supported);
                out.write(streaming != null ? 1 : 0);
                if (streaming != null) {
                    out.write(streaming.mac, 0, streaming.mac.length);
                }
                return Reply.status(out.toByteArray());
            }
            case 0x0A: // channel count
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                return Reply.status(new byte[]{(byte) channelCount});
            case 0x08: { // channel parameter: GET [ch,type], SET_GET [ch,type,step] -> [ch,type,total,current]
                final boolean set = op == SET || op == SET_GET;
                if (!set && op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (payload.length != (set ? 3 : 2)) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final int channel = payload[0] & 0xFF;
                final int type = payload[1] & 0xFF;
                final int[] parameter = channelParameters.get(channel << 8 | type);
                if (parameter == null) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                if (set) {
                    final int step = payload[2] & 0xFF;
                    if (step >= parameter[0]) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    parameter[1] = step;
                }
                return Reply.status(new byte[]{(byte) channel, (byte) type, (byte) parameter[0], (byte) parameter[1]});
            }
            case 0x09: { // signal clip: [ch] -> [ch, status]
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (payload.length != 1 || (payload[0] & 0xFF) >= channelCount) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final int channel = payload[0] & 0xFF;
                return Reply.status(new byte[]{(byte) channel, (byte) clipStatus[channel]});
            }
            case 0x0B: { // ToneMatch preset: GET [ch,slot], SET_GET [ch,slot,102 bytes] -> [ch,slot,102 bytes]
                final boolean set = op == SET || op == SET_GET;
                if (!set && op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (payload.length != (set ? 2 + TONE_MATCH_PRESET_LENGTH : 2)) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final int key = (payload[0] & 0xFF) << 8 | payload[1] & 0xFF;
                final byte[] preset = toneMatchPresets.get(key);
                if (preset == null) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                if (set) {
                    System.arraycopy(payload, 2, preset, 0, TONE_MATCH_PRESET_LENGTH);
                }
                final byte[] reply = new byte[2 + TONE_MATCH_PRESET_LENGTH];
                reply[0] = payload[0];
                reply[1] = payload[1];
                System.arraycopy(preset, 0, reply, 2, TONE_MATCH_PRESET_LENGTH);
                return Reply.status(reply);
            }
            default:
                return Reply.error(ERR_FUNC_NOT_SUPP);
        }
    }

    /**
     * Firmware update: STATE, INIT, DATA_TRANSFER (0x03, and 0x08 with a sequence number),
     * SYNCHRONIZE, VALIDATE, RUN, RESET. Null for a data chunk taken without a reply.
     */
    private Reply firmwareUpdate(int function, int op, byte[] payload) {
        switch (function) {
            case 0x01: // state
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                return Reply.status(new byte[]{(byte) firmwareState});
            case 0x02: { // init: [target, starting byte (4), total bytes (4), version], as the app's update manager sends it
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (firmwareState != FW_IDLE && firmwareState != FW_READY_FOR_DATA_TRANSFER) {
                    return Reply.error(ERR_INVALID_STATE);
                }
                if (payload.length < 9) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final ByteBuffer init = ByteBuffer.wrap(payload);
                final int target = init.get() & 0xFF;
                final int start = init.getInt();
                final int size = init.getInt();
                final String version = new String(payload, 9, payload.length - 9, StandardCharsets.UTF_8);
                // A resumed transfer goes on from bytes already held of the same image version.
                final boolean resumes = start == 0 || version.equals(firmwareTargetVersion) && start <= firmwareImage.size();
                if (!resumes || size < start) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final byte[] kept = Arrays.copyOf(firmwareImage.toByteArray(), start);
                firmwareImage.reset();
                firmwareImage.write(kept, 0, kept.length);
                firmwareTarget = target;
                firmwareSize = size;
                firmwareTargetVersion = version;
                firmwareSequence = 0;
                firmwareState = FW_READY_FOR_DATA_TRANSFER;
                return new Reply(RESULT, new byte[0]);
            }
            case 0x03: // data transfer: [data]; empty data closes the stream
            case 0x08: { // data transfer with sequence number: [sequence, data]
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (firmwareState != FW_READY_FOR_DATA_TRANSFER) {
                    return Reply.error(ERR_INVALID_STATE);
                }
                int offset = 0;
                if (function == 0x08) {
                    if (payload.length < 1) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    if ((payload[0] & 0xFF) != firmwareSequence) {
                        return new Reply(ERROR, new byte[]{(byte) ERR_FBLOCK_SPECIFIC, FW_ERR_INVALID_SEQUENCE_NUMBER});
                    }
                    firmwareSequence = (firmwareSequence + 1) & 0xFF;
                    offset = 1;
                }
                final int count = payload.length - offset;
                if (count == 0 && function == 0x03) {
                    if (firmwareImage.size() != firmwareSize) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    firmwareState = FW_READY_FOR_VALIDATE;
                    return new Reply(RESULT, new byte[0]);
                }
                if (firmwareImage.size() + count > firmwareSize) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                firmwareImage.write(payload, offset, count);
                return null;
            }
            case 0x04: { // synchronize: [target, bytes held (4), target version]; "0.0.0" before any init
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                // A transfer that picks up after a synchronize numbers its chunks from 0 again.
                firmwareSequence = 0;
                final byte[] version = (firmwareTargetVersion == null ? "0.0.0" : firmwareTargetVersion).getBytes(StandardCharsets.UTF_8);
                return Reply.status(ByteBuffer.allocate(5 + version.length)
                        .put((byte) firmwareTarget).putInt(firmwareTargetVersion == null ? 0 : firmwareImage.size()).put(version).array());
            }
            case 0x05: { // validate: [reverse CRC-32 (4)] of the image received
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (firmwareState != FW_READY_FOR_VALIDATE) {
                    return Reply.error(ERR_INVALID_STATE);
                }
                if (payload.length != 4) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final byte[] image = firmwareImage.toByteArray();
                final ReverseCrc32 crc = new ReverseCrc32(image.length);
                crc.addToByteBuffer(image.length, image);
                if (ByteBuffer.wrap(payload).getInt() != crc.getReverseCrc32Result()) {
                    firmwareState = FW_ERROR;
                    return Reply.error(ERR_INVALID_DATA);
                }
                firmwareState = FW_READY_FOR_RUN_UPDATE;
                return new Reply(RESULT, new byte[0]);
            }
            case 0x06: // run: GET -> [0 = ready, run modes (bit0 deferred, bit1 case assist)]; START [mode] applies the image
                if (op == GET) {
                    return Reply.status(new byte[]{(byte) (firmwareState == FW_READY_FOR_RUN_UPDATE ? 0 : 1), 0});
                }
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                if (firmwareState != FW_READY_FOR_RUN_UPDATE) {
                    return Reply.error(ERR_INVALID_STATE);
                }
                if (payload.length != 0) { // the mixer runs updates immediately only
                    return Reply.error(ERR_INVALID_DATA);
                }
                firmwareVersion = firmwareTargetVersion;
                firmwareReset();
                return new Reply(RESULT, new byte[]{0});
            case 0x07: // reset
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                firmwareImage.reset();
                firmwareReset();
                return new Reply(RESULT, new byte[0]);
            default:
                return Reply.error(ERR_FUNC_NOT_SUPP);
        }
    }

    /** Back to no update in progress; the image received stays readable until the next one begins. */
    private void firmwareReset() {
        firmwareState = FW_IDLE;
        firmwareTarget = 0;
        firmwareSize = 0;
        firmwareTargetVersion = null;
        firmwareSequence = 0;
    }

    private Reply deviceManagement(int function, int op, byte[] payload) {
        switch (function) {
            case 0x01: // connect [.. mac]
            case 0x02: // disconnect [.. mac]
            case 0x03: { // remove [.. mac]
                if (op != START) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                final Phone phone = payload.length >= 6 ? findPhone(Arrays.copyOfRange(payload, payload.length - 6, payload.length)) : null;
                if (phone == null) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                if (function == 0x01) {
                    phone.connected = true;
                } else if (function == 0x02) {
                    phone.connected = false;
                } else {
                    phones.remove(phone);
                }
                return new Reply(RESULT, phone.mac.clone());
            }
            case 0x04: { // list devices: [count] + 6 bytes per phone
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(phones.size());
                for (Phone phone : phones) {
                    out.write(phone.mac, 0, phone.mac.length);
                }
                return Reply.status(out.toByteArray());
            }
            case 0x05: { // info [mac] -> [mac, flags (bit0 connected), major class, minor class, name]
                if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                final Phone phone = payload.length == 6 ? findPhone(payload) : null;
                if (phone == null) {
                    return Reply.error(ERR_INVALID_DATA);
                }
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(phone.mac, 0, phone.mac.length);
                out.write(phone.connected ? 1 : 0);
                out.write(0x02); // major device class: phone
                out.write(0x0C); // minor device class: smartphone
                final byte[] name = phone.name.getBytes(StandardCharsets.UTF_8);
                out.write(name, 0, name.length);
                return Reply.status(out.toByteArray());
            }
            case 0x08: // pairing mode [enabled]
                if (op == SET || op == SET_GET || op == START) {
                    if (payload.length != 1) {
                        return Reply.error(ERR_INVALID_DATA);
                    }
                    pairingMode = payload[0] == 1;
                } else if (op != GET) {
                    return Reply.error(ERR_OP_NOT_SUPP);
                }
                return new Reply(op == START ? RESULT : STATUS, new byte[]{(byte) (pairingMode ? 1 : 0)});
            default:
                return Reply.error(ERR_FUNC_NOT_SUPP);
        }
    }

    private Reply control(int function, int op) {
        if (function == 0x05) { // factory default
            if (op != START) {
                return Reply.error(ERR_OP_NOT_SUPP);
            }
            factoryDefault();
            return new Reply(RESULT, new byte[0]);
        }
        return Reply.error(ERR_FUNC_NOT_SUPP);
    }

    private Reply notification(int function, int op, byte[] payload) {
        // Notification settings are stored as set and read back as stored.
        if (op == SET || op == SET_GET) {
            notificationSettings.put(function, payload.clone());
        } else if (op != GET) {
            return Reply.error(ERR_OP_NOT_SUPP);
        }
        final byte[] stored = notificationSettings.get(function);
        return stored == null ? Reply.error(ERR_FUNC_NOT_SUPP) : Reply.status(stored.clone());
    }

    private Phone connectedPhone() {
        for (Phone phone : phones) {
            if (phone.connected) {
                return phone;
            }
        }
        return null;
    }

    private Phone findPhone(byte[] mac) {
        for (Phone phone : phones) {
            if (Arrays.equals(phone.mac, mac)) {
                return phone;
            }
        }
        return null;
    }

    static byte[] macBytes(String address) {
        final String[] parts = address.split(":");
        final byte[] mac = new byte[6];
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }
}
