package com.tellalin.bmap.model;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.enums.OrdinalAdjusted;
import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.AugmentedRealityPackets;
import com.tellalin.bmap.model.factories.AuthenticationPackets;
import com.tellalin.bmap.model.factories.CloudPackets;
import com.tellalin.bmap.model.factories.ControlPackets;
import com.tellalin.bmap.model.factories.DataCollectionPackets;
import com.tellalin.bmap.model.factories.DeviceManagementPackets;
import com.tellalin.bmap.model.factories.FirmwareUpdatePackets;
import com.tellalin.bmap.model.factories.HearingAssistancePackets;
import com.tellalin.bmap.model.factories.HeartRatePackets;
import com.tellalin.bmap.model.factories.NotificationPackets;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
import com.tellalin.bmap.model.factories.SettingsPackets;
import com.tellalin.bmap.model.factories.StatusPackets;
import com.tellalin.bmap.model.factories.VpaPackets;
import com.tellalin.bmap.model.factories.WifiPackets;
import com.tellalin.bmap.utils.EnumUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * BmapPacket class models a BMAP packet: a 4 byte header (function block,
 * function, device id / port / operator, payload length) followed by the
 * data payload.
 */
public class BmapPacket {

    @Keep
    public static final int PACKET_HEADER_SIZE = 4;

    @Keep
    public static final int PACKET_DATA_LENGTH_POSITION = 3;

    /**
     * The native BMAP packet
     */
    protected byte[] packet;

    /**
     * Wraps the function block
     */
    int functionBlock;

    /**
     * Wraps the function
     */
    int function;

    /**
     * Wraps the Device Identifier
     */
    int deviceId;

    /**
     * Wraps the application port
     */
    int port;

    /**
     * Wraps the operator type
     */
    int operator;

    /**
     * Wraps the data payload contained in the packet
     */
    byte[] dataPayload;

    /**
     * Wraps a timestamp associated with the packet
     */
    String timestamp;

    /**
     * Holds the data of the packet after parsing. This is populated on the
     * result packets
     */
    private HashMap<String, Object> parsedPayload = new HashMap<>();

    /**
     * BMAP packet class constructor
     * <p>
     * This is now deprecated and instantiating the packet should be done with
     * {@link BmapPacketBuilder}.
     *
     * @param packet byte array containing the data of the packet in the native
     *               structure
     */
    @Deprecated
    public BmapPacket(byte[] packet) {
        // This keeps the given array rather than copying it, so later changes to the array show in
        // getPacket but not in the parsed fields.
        this.packet = packet;
        loadDataFromPacket();
    }

    private BmapPacket() {}

    private byte[] createPacketFromData() {
        // The header is always 4 bytes, so a packet with an empty payload is exactly 4 bytes long.
        int nominalBufferLength = 4 + dataPayload.length;
        // This replaces any raw array held before, so the raw bytes always match the header fields
        // after a build.
        packet = new byte[nominalBufferLength];
        packet[0] = (byte) functionBlock;
        packet[1] = (byte) function;
        // Byte 2 packs device id in bits 7-6, port in bits 5-4 and operator in bits 3-0. No field
        // is masked here, so an out-of-range value spills into its neighbours. For example,
        // operator 0x10 sets a port bit. deviceId 1, port 2, operator 6 gives 0x40 | 0x20 | 0x06 =
        // 0x66.
        packet[2] = (byte) (
                (deviceId << 6) | (port << 4) | operator
        );
        // The length field is one byte, so a payload longer than 255 bytes is written with a
        // truncated length. For example, 300 is written as 44, while all 300 bytes are still
        // copied after the header.
        packet[PACKET_DATA_LENGTH_POSITION] = (byte) dataPayload.length;
        // With an empty payload, only the 4 header bytes are written.
        if (dataPayload.length > 0) {
            System.arraycopy(dataPayload, 0, packet, 4, dataPayload.length);
        }
        return packet;
    }

    /**
     * Logs the packet upon its sending.
     *
     * @param address     Address of the peer device (e.g. BLE MAC address).
     * @param transport   The transport method used to send the packet
     */
    public void logSentPacket(String address, BmapPacketLogEntry.Transport transport) {
        // Firmware update data transfer packets are never written to the debug log on send;
        // received packets are logged regardless.
        if (isFirmwareUpdateDataTransferPacket()) {
            // if this is a firmware update packet, it should not be logged
            return;
        }
        BmapLog.get().log(BmapLog.Level.DEBUG, new BmapPacketLogEntry(transport, address, BmapPacketLogEntry.Direction.OUTGOING, this).toString());
    }

    /**
     * Logs details about a segmented packet, it needs a reference to the original whole packet that it originates from.
     *
     * @param address     Address of the peer device (e.g. BLE MAC address).
     * @param segmentedPacket   byte array for that wraps the segment bytes
     */
    public void logSentSegmentedPacket(String address, byte[] segmentedPacket) {
        BmapLog.get().log(BmapLog.Level.DEBUG, new BmapSegmentedPacketLogEntry(address, this, segmentedPacket).toString());
    }

    /**
     * Logs the packet upon its receiving.
     *
     * @param address     Address of the peer device (e.g. BLE MAC address).
     * @param transport   The transport method used to receive the packet
     */
    public void logReceivedPacket(String address, BmapPacketLogEntry.Transport transport) {
        BmapLog.get().log(BmapLog.Level.DEBUG, new BmapPacketLogEntry(transport, address, BmapPacketLogEntry.Direction.INCOMING, this).toString());
    }

    /**
     * Retrieves the all packet content in raw form
     *
     * @return Raw data in this packet
     */
    public byte[] getPacket() {
        return packet;
    }

    /**
     * Only the raw array is replaced; the header fields and payload are not re-parsed, so they can
     * disagree with the new bytes.
     */
    public void setPacket(byte[] packet) {
        this.packet = packet;
    }

    /**
     * Obtains the Function Block code ID.
     *
     * @return Function Block ID
     */
    public int getFunctionBlock() {
        return functionBlock;
    }

    /**
     * Field setters do not rebuild the raw packet, so getPacket keeps returning the bytes from
     * construction until setPacket is called.
     */
    public void setFunctionBlock(int functionBlock) {
        this.functionBlock = functionBlock;
    }

    /**
     * Retrieves the function code of the function being handled.
     *
     * @return Function ID
     */
    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    /**
     * Retrieves the current device ID
     *
     * @return The device ID value
     */
    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Retrieves the current application Port value
     *
     * @return The port value
     */
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Retrieves the packet operator code.
     *
     * @return The packet operator code
     */
    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    /**
     * Retrieves the application data packet payload.
     *
     * @return Data contained in the packet
     */
    public byte[] getDataPayload() {
        return dataPayload;
    }

    public void setDataPayload(byte[] dataPayload) {
        this.dataPayload = dataPayload;
    }

    /**
     * Obtains the associated timestamp with this packet.
     *
     * @return Timestamp value of this packet
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the timestamp associated with this packet.
     *
     * @param timestamp The timestamp value
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    private void loadDataFromPacket() {
        // Masking with 0xFF reads the byte as unsigned, 0 to 255, so values such as 0x80 stay
        // positive.
        functionBlock = packet[0] & 0xFF;
        function = packet[1] & 0xFF;
        // The byte is read as unsigned before the shift, so the id is always 0 to 3. For
        // example, 0xC0 gives 3.
        deviceId = (packet[2] & 0xFF) >> 6;
        // The shift binds tighter than the mask, so this is (b >> 4) & 0x03, the two port bits.
        port = packet[2] >> 4 & 0x03;
        operator = packet[2] & 0x0F;
        // The length comes from byte 3 read as unsigned. A packet shorter than 4 bytes throws
        // here. If the declared length runs past the array end, copyOfRange pads the payload with
        // zeros instead of failing.
        dataPayload = Arrays.copyOfRange(packet, PACKET_HEADER_SIZE,
                PACKET_HEADER_SIZE + (packet[PACKET_DATA_LENGTH_POSITION] & 0xFF));
    }

    /**
     * If the current packet is an error operator type, it returns the associated code. Else returns null
     *
     * @return The associated error constant, if any.
     */
    public ERROR getErrorCode() {
        // A non-null code is returned only for ERROR operator packets. An empty or null payload
        // maps to UNKNOWN, so callers can tell "error with no code" apart from "not an error"
        // (null).
        if (operator == OPERATOR.ERROR.getValue()) {
            if (dataPayload != null && dataPayload.length > 0) {
                // An error value with no matching constant also maps to UNKNOWN through
                // getByValue's default.
                return ERROR.getByValue(getDataPayload()[0]);
            } else {
                return ERROR.UNKNOWN;
            }
        }
        return null;
    }

    /**
     * Checks whether this packet belongs to the DataTransferWithSequenceNumber function of the {@link FUNCTION_BLOCK#FIRMWARE_UPDATE} Function Block.
     *
     * @return true if this packet is a {@link FUNCTION_BLOCK#FIRMWARE_UPDATE} DataTransferWithSequenceNumber packet. false otherwise.
     */
    public boolean isFirmwareUpdateDataTransferPacket() {
        // The function constant is reduced to a byte before comparing, while function holds 0-255
        // here. A function value of 0x80 or above would compare as negative and never match.
        return functionBlock == FUNCTION_BLOCK.FIRMWARE_UPDATE.getValue() &&
                function == FirmwareUpdatePackets.FUNCTIONS.DATA_TRANSFER_WITH_SEQUENCE_NUMBER.getValue().byteValue();
    }

    /**
     * Adds a single new data entry into the map that stores the parsed
     * information.
     *
     * @param key   the key to be used on the entry
     * @param value the data itself
     */
    public BmapPacket withData(String key, Object value) {
        // The map is shared and mutable; entries with the same key overwrite earlier ones, and
        // getData returns this same map rather than a copy.
        parsedPayload.put(key, value);
        return this;
    }

    /**
     * Appends a collection of data into the parsed data map
     *
     * @param data the new collection from which to create the dictionary entries
     */
    public BmapPacket appendData(HashMap<String, Object> data) {
        parsedPayload.putAll(data);
        return this;
    }

    /**
     * Retrieves the deserialized data contained in the packet.
     *
     * @return A dictionary with all the packet's content
     */
    public HashMap<String, Object> getData() {
        return parsedPayload;
    }

    /**
     * The operator values of a packet
     */
    public enum OPERATOR implements Valued<Integer>, SpecialCased {
        /**
         * Unknown Operator
         */
        UNKNOWN(0x00, DIRECTION.BIDIRECTIONAL, -1),
        /**
         * Set Operator
         */
        SET(0x00),
        /**
         * Get Operator
         */
        GET(0x01),
        /**
         * Set Get Operator
         */
        SET_GET(0x02),
        /**
         * Status Operator
         */
        STATUS(0x03, DIRECTION.IN),
        /**
         * Error Operator
         */
        ERROR(0x04, DIRECTION.IN),
        /**
         * Start Operator
         */
        START(0x05, DIRECTION.IN),
        /**
         * Result Operator
         */
        RESULT(0x06, DIRECTION.IN),
        /**
         * Processing Operator
         */
        PROCESSING(0x07, DIRECTION.IN);

        private final int value;
        private final int special;
        private final DIRECTION direction;

        OPERATOR(int value, DIRECTION direction, int special) {
            this.value = value;
            this.direction = direction;
            this.special = special;
        }

        OPERATOR(int value, DIRECTION direction) {
            // Inbound-only operators default to special case 0.
            this(value, direction, 0);
        }

        OPERATOR(int value) {
            // Operators given only a value are ones the app sends, so they default to OUT.
            this(value, DIRECTION.OUT, 0);
        }

        /**
         * Returns the corresponding OPERATOR from the provided integer
         *
         * @param value The integer value of the operator
         * @return The OPERATOR value
         */
        public static OPERATOR getOperatorByValue(int value) { return getByValue(value); }

        @Keep
        public static OPERATOR getByValue(int value) {
            // An unmatched value returns null, not UNKNOWN, so callers must check for null.
            return EnumUtil.getEnumFor(OPERATOR.class, value, null);
        }

        @Keep
        @Override
        public final Integer getValue() {
            return value;
        }

        @Override
        @Keep
        public final int getSpecialCaseType() {
            return special;
        }

        public final DIRECTION getDirection() {
            return this.direction;
        }
    }

    /**
     * The direction of the packet
     */
    public enum DIRECTION {
        /**
         * A packet coming from the device
         */
        IN,
        /**
         * A packet being sent to the device
         */
        OUT,
        /**
         * A packet going in both directions
         */
        BIDIRECTIONAL
    }


    /**
     * Error values supported by the protocol.<br>
     * <p>
     * For a packet with the error operator type, the error value is the
     * first byte of the data payload.
     */
    public enum ERROR implements Valued<Byte>, SpecialCased {
        /**
         * Unknown error
         */
        UNKNOWN((byte) 0x00, -1,"Unknown Error."),
        /**
         * Invalid length. User didn't supply enough data
         */
        LENGTH((byte) 0x01, "Invalid length"),
        /**
         * Invalid BMAP checksum
         */
        CHKSUM((byte) 0x02, "Invalid Checksum"),

        /**
         * The function block is not supported for the target device
         */
        FBLOCK_NOT_SUPP((byte) 0x03, "FBlock not supported"),
        /**
         * The function is not supported
         */
        FUNC_NOT_SUPP((byte) 0x04, "Function not supported"),
        /**
         * The operation type is not supported.
         */
        OP_NOT_SUPP((byte) 0x05, "Operator is not supported for that functionClass."),
        /**
         * Incorrect data
         */
        INVALID_DATA((byte) 0x06, "Data values sent to headset are incorrect."),
        /**
         * Data unavailable
         */
        DATA_UNAVAILABLE((byte) 0x07, "Requested data is not available"),
        /**
         * Temporary read/write failure error
         */
        RUNTIME((byte) 0x08, "Failure to read/write the information requested that is temporary."),
        /**
         * Timeout related errors.
         */
        TIMEOUT((byte) 0x09, "Timeout related errors."),
        /**
         * Command request is invalid for the current state
         */
        INVALID_STATE((byte) 0x0A, "Action requested is not applicable to the current state."),
        /**
         * Device not found in Paired Device List error
         */
        DEVICE_NOT_FOUND((byte) 0x0B, "Device not found in Paired Device List"),
        /**
         * Device is busy error
         */
        BUSY((byte) 0x0C, "Device is busy to service the BMAP message"),

        /**
         * Soundlink device fails to connect to a device in Paired Device List error
         */
        NOCONN_TIMEOUT((byte) 0x0D, "Soundlink device fails to connect to a device in the Paired Device List"),
        /**
         * Soundlink device fails to connect to a target device because the pairing information has been deleted from the source device
         */
        NOCONN_KEY((byte) 0x0E, "Soundlink device fails to connect to a device because the pairing information has been deleted from the source device."),
        /**
         * Cannot initialize Firmware Update Error
         */
        OTA_UPDATE((byte) 0x0F, "OTA firmware update cannot be initialized because an update is already in progress"),

        /**
         * Cannot initialize Firmware Update because product battery voltage is too low
         */
        OTA_LOW_BATT((byte) 0x10, "OTA firmware update cannot be initialized because product battery voltage is too low"),
        /**
         * Cannot apply Firmware Update because charger is not connected
         */
        OTA_NO_CHARGER((byte) 0x11, "OTA firmware update cannot be applied because charger is not connected"),
        /**
         * Firmware Update Not Allowed Error
         */
        OTA_UPDATE_NOT_ALLOWED((byte) 0x12, "OTA update is not allowed"),
        /**
         * Unknown Port Number Error
         */
        UNKNOWN_PORT_NUMBER((byte) 0x13, "A packet was sent using a nonzero port number that has yet to be set up with the DeviceManagement.Routing.Start command"),
        /**
         * Insecure connection - no security mode
         */
        INSECURE_TRANSPORT((byte) 0x14, "Packet transmission attempted on insecure transport"),
        /**
         * OTP key is invalid
         */
        INVALID_OTP_KEY((byte) 0x15, "OTP key is invalid"),

        /**
         * A function block specific error.
         */
        FBLOCK_SPECIFIC((byte) 0xFF, "Error code is Function Block specific and an extra byte will be included in the payload to differentiate between different FBlock specific error codes. Refer to the respective FBlock section for a list of error codes for that particular FBlock."),
        /**
         * The empty line before the semicolon lets constants be added or reordered without editing
         * the separators.
         */
        ;

        private final byte value;
        private final int special;
        private final String message;

        ERROR(byte value, int special,  String message) {
            this.value = value;
            this.special = special;
            this.message = message;
        }

        ERROR(byte value,  String message) {
            this(value, 0, message);
        }


        /**
         * Returns the corresponding Error constant for the specified value. If the value is not found
         * it returns Error.UNKNOWN.
         *
         * @param word The integer value of the error constant
         * @return The associated Error value
         */
        @Keep
        public static ERROR getByValue(int word) {
            // Unlike OPERATOR and FUNCTION_BLOCK, an unmatched error value falls back to UNKNOWN
            // instead of null.
            return EnumUtil.getEnumFor(ERROR.class, word, ERROR.UNKNOWN);
        }

        @Keep
        @Override
        public final Byte getValue() {
            return value;
        }

        @Keep
        @Override
        public final int getSpecialCaseType() {
            return special;
        }

        public final String getMessage() {
            return message;
        }
    }

    public enum FUNCTION_BLOCK implements Valued<Integer>, SpecialCased, OrdinalAdjusted {
        /**
         * UNKNOWN shares 0x00 with PRODUCT_INFO and must stay declared first, because
         * ORDINAL_ADJUSTMENT is taken from PRODUCT_INFO's position.
         */
        UNKNOWN(0x00, -1),

        /**
         * The function block for accessing product information
         */
        PRODUCT_INFO(0x00, ProductInfoPackets.class, ProductInfoPackets.FUNCTIONS.class),

        /**
         * The function block that contains products settings
         */
        SETTINGS(0x01, SettingsPackets.class, SettingsPackets.FUNCTIONS.class),

        /**
         * The function block that implements software event source
         */
        STATUS(0x02, StatusPackets.class, StatusPackets.FUNCTIONS.class),
        /**
         * Firmware update function block
         */
        FIRMWARE_UPDATE(0x03, FirmwareUpdatePackets.class, FirmwareUpdatePackets.FUNCTIONS.class),
        /**
         * Device management function block
         */
        DEVICE_MANAGEMENT(0x04, DeviceManagementPackets.class, DeviceManagementPackets.FUNCTIONS.class),
        /**
         * Audio Management function block
         */
        AUDIO_MANAGEMENT(0x05, AudioManagementPackets.class, AudioManagementPackets.FUNCTIONS.class),
        /**
         * Call management function block
         */
        CALL_MANAGEMENT(0x06),
        /**
         * Control Function block
         */
        CONTROL(0x07, ControlPackets.class, ControlPackets.FUNCTIONS.class),
        /**
         * Debug function block
         */
        DEBUG(0x08),
        /**
         * Notifications function block
         */
        NOTIFICATION(0x09, NotificationPackets.class, NotificationPackets.FUNCTIONS.class),

        /**
         * Reserved function block 1
         */
        RESERVED_BOSEBUILD_1(0xA),
        /**
         * Reserved function block 2
         */
        RESERVED_BOSEBUILD_2(0xB),
        /**
         * Hearing Assistance Function block
         */
        HEARING_ASSISTANCE(0xC, HearingAssistancePackets.class, HearingAssistancePackets.FUNCTIONS.class),
        /**
         * Data Collection Function block
         */
        DATA_COLLECTION(0xD, DataCollectionPackets.class, DataCollectionPackets.FUNCTIONS.class),
        /**
         * Heart rate function block
         */
        HEART_RATE(0xE, HeartRatePackets.class, HeartRatePackets.FUNCTIONS.class),

        /**
         * Peer bud Function block
         */
        PEER_BUD(0xF),
        /**
         * Virtual Personal Assistant function block
         */
        VPA(0x10, VpaPackets.class, VpaPackets.FUNCTIONS.class),

        /**
         * WiFi function block
         */
        WIFI(0x11, WifiPackets.class, WifiPackets.FUNCTIONS.class),

        /**
         * Authentication function block
         */
        AUTHENTICATION(0x12, AuthenticationPackets.class, AuthenticationPackets.FUNCTIONS.class),

        /**
         * Experimental function block
         */
        EXPERIMENTAL(0x13),
        /**
         * Cloud Function Block
         */
        CLOUD(0x14, CloudPackets.class, CloudPackets.FUNCTIONS.class),

        /**
         * Augmented Reality Function Block
         */
        AUGMENTED_REALITY(0x15, AugmentedRealityPackets.class, AugmentedRealityPackets.FUNCTIONS.class),

        ;
        /**
         * This is 1 while UNKNOWN is the only constant before PRODUCT_INFO, so adjustedOrdinal of
         * PRODUCT_INFO is 0 and of SETTINGS is 1.
         */
        private static final int ORDINAL_ADJUSTMENT = PRODUCT_INFO.ordinal();
        private final int value;
        private final int special;
        private final Class klass;
        private Function[] functionsArray;

        FUNCTION_BLOCK(int value) {
            this(value, 0, null, null);
        }

        FUNCTION_BLOCK(int value, Class klass, Class functions) {
            this(value, 0, klass, functions);
        }

        FUNCTION_BLOCK(int value, int special) {
            this(value, special, null, null);
        }

        FUNCTION_BLOCK(int value, int special, Class klass, Class functions) {
            this.value = value;
            this.special = special;
            this.klass = klass;
            if (functions != null) {
                // Function blocks without a functions enum keep a null array. The lookups below
                // then return null, and getFunctionMethodsArray returns null.
                this.functionsArray = (Function[]) functions.getEnumConstants();
            }
        }

        /**
         * Returns the corresponding Function Block from the supplied integer.
         *
         * @param value The integer value
         * @return The associated FUNCTION_BLOCK
         */
        public static FUNCTION_BLOCK getFunctionBlockByValue(int value) { return getByValue(value); }

        @Keep
        public static FUNCTION_BLOCK getByValue(int value) {
            // An unmatched value returns null. Callers such as the log entry check for null before
            // asking for functions.
            return EnumUtil.getEnumFor(FUNCTION_BLOCK.class, value, null);
        }

        @Keep
        @Override
        public final Integer getValue() {
            return value;
        }

        @Keep
        @Override
        public final int getSpecialCaseType() {
            return special;
        }

        @Keep
        public final Function getFunctionByName(String name) {
            if (functionsArray != null) {
                for (Function function : functionsArray) {
                    if (function.name().equals(name)) {
                        return function;
                    }
                }
            }
            return null;
        }

        @Keep
        public final Function getFunctionByValue(int value) {
            if (functionsArray != null) {
                for (Function function : functionsArray) {
                    // Functions named UNKNOWN are skipped so they do not shadow a real function
                    // with the same value. The comparison uses the signed byte, so a caller
                    // passing 0-255 misses values of 0x80 and above.
                    if (!function.name().equals(UNKNOWN.name()) && function.getValue().byteValue() == value) {
                        return function;
                    }
                }
            }
            return null;
        }

        public final Function[] getFunctionMethodsArray() {
            return functionsArray;
        }

        @Keep
        @Override
        public final int adjustedOrdinal() {
            // Only UNKNOWN sits below the adjustment, so only UNKNOWN throws here.
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        public final Class getPacketClass() {
            return klass;
        }
    }

    @Override
    public String toString() {
        return "BmapPacket{" +
                "functionBlock=" + functionBlock +
                ", function=" + function +
                ", deviceId=" + deviceId +
                ", port=" + port +
                ", operator=" + operator +
                ", dataPayload=" + Arrays.toString(dataPayload) +
                ", packet=" + Arrays.toString(packet) +
                '}';
    }

    /**
     * Convenience class to facilitate the construction of packets, either
     * from raw packet data or from the individual header fields and payload.
     */
    public static final class BmapPacketBuilder {

        /**
         * Wraps the raw packet from which to build from
         */
        private byte[] packet;

        /**
         * Wraps the function block
         */
        private int functionBlock;

        /**
         * Wraps the function
         */
        private int function;

        /**
         * Wraps the Device Identifier
         */
        private int deviceId;

        /**
         * Wraps the application port
         */
        private int port;

        /**
         * Wraps the operator type
         */
        private int operator;

        /**
         * Wraps the data payload contained in the packet
         */
        private byte[] dataPayload;

        private BmapPacketBuilder() {
        }

        /**
         * Wraps the raw packet for rebuilding.
         *
         * @param packetRaw the raw packet data
         * @return the builder itself
         */
        public final BmapPacketBuilder withPacket(byte[] packetRaw) {
            this.packet = packetRaw;
            return this;
        }

        /**
         * Wraps the function block for rebuilding.
         *
         * @param functionBlock the function block value
         * @return the builder itself
         */
        public final BmapPacketBuilder withFunctionBlock(int functionBlock) {
            this.functionBlock = functionBlock;
            return this;
        }

        /**
         * Wraps the Function of the object to build from a {@link Valued}
         * whose value is an Integer or a Byte.
         *
         * @param function the function from the enum
         * @return the builder itself
         * @see Function
         */
        public final BmapPacketBuilder withFunction(Valued<?> function) {
            if (function == null) {
                this.function = 0;
                return this;
            }

            Object value = function.getValue();
            if(value == null) {
                this.function = 0;
                return this;
            }

            Class valueClass = value.getClass();

            // The int.class check can never match a boxed value; only Integer and Byte arrive
            // here.
            if(valueClass.equals(int.class) || valueClass.equals(Integer.class)) {
                this.function = (Integer) value;
            } else if(valueClass.equals(byte.class) || valueClass.equals(Byte.class)) {
                // A Byte is sign-extended, so a function byte of 0x80 or above is stored negative.
                // It still writes back to the same byte when the packet is built.
                byte v = (byte) value;
                this.function = v;
            } else {
                throw new IllegalArgumentException("The value for the parameter function is not of a supported type.");
            }
            return this;
        }

        /**
         * Wraps the function for rebuilding.
         *
         * @param function the function value
         * @return the builder itself
         */
        public final BmapPacketBuilder withFunction(int function) {
            this.function = function;
            return this;
        }

        /**
         * Wraps the device id for rebuilding.
         *
         * @param deviceId the device id value
         * @return the builder itself
         */
        public final BmapPacketBuilder withDeviceId(int deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Wraps the port for rebuilding.
         *
         * @param port the port value
         * @return the builder itself
         */
        public final BmapPacketBuilder withPort(int port) {
            this.port = port;
            return this;
        }

        /**
         * Wraps the operator of the object to build, only via the
         * {@link BmapPacket.OPERATOR} enum.
         *
         * @param operator the operator from the enum
         * @return the builder itself
         * @see BmapPacket.OPERATOR
         */
        public final BmapPacketBuilder withOperator(OPERATOR operator) {
            // A null operator throws a NullPointerException here.
            this.operator = operator.getValue();
            return this;
        }

        /**
         * Wraps the data payload for rebuilding.
         *
         * @param dataPayload the data payload value
         * @return the builder itself
         */
        public final BmapPacketBuilder withDataPayload(byte... dataPayload) {
            this.dataPayload = dataPayload;
            return this;
        }

        /**
         * Builds the {@link BmapPacket} as desired from the given data or raw
         * data.
         *
         * @return the new built {@link BmapPacket}
         */
        public final BmapPacket build() {
            // A raw packet, when set, takes priority, and every separate header field and payload
            // given to the builder is ignored.
            BmapPacket packet = new BmapPacket();
            if (this.packet != null) {
                packet.packet = this.packet;
                packet.loadDataFromPacket();
            } else {
                if (dataPayload == null) {
                    // A missing payload becomes empty so createPacketFromData can read its length.
                    // This also changes the builder's own field.
                    dataPayload = new byte[0];
                }
                packet.functionBlock = functionBlock;
                packet.function = function;
                packet.deviceId = deviceId;
                packet.port = port;
                packet.operator = operator;
                packet.dataPayload = dataPayload;
                packet.packet = packet.createPacketFromData();
            }
            return packet;
        }

        @Override
        public final String toString() {
            return "BmapPacketBuilder{" +
                    "functionBlock=" + functionBlock +
                    ", function=" + function +
                    ", deviceId=" + deviceId +
                    ", port=" + port +
                    ", operator=" + operator +
                    ", dataPayload=" + Arrays.toString(dataPayload) +
                    ", packet=" + Arrays.toString(packet) +
                    '}';
        }
    }

    /**
     * The factory class for {@link BmapPacketBuilder}.
     * <p>
     * It will have the associated with the {@link FUNCTION_BLOCK}
     * specified at the time of instantiation.
     * </p>
     */
    public static final class BmapPacketBuilderFactory {

        /**
         * Wraps the function block value to be used on the new builders
         */
        private final Integer functionBlockValue;

        /**
         * Default constructor for {@link BmapPacketBuilderFactory}
         *
         * @param functionBlock the function block enum for which the packet is to be built
         */
        public BmapPacketBuilderFactory(FUNCTION_BLOCK functionBlock) {
            // The factory stores the numeric value, so getFunctionBlock can return null for a raw
            // value that has no enum constant.
            this.functionBlockValue = functionBlock.getValue();
        }

        /**
         * Constructor for {@link BmapPacketBuilderFactory} taking a raw
         * function block value.
         *
         * @param functionBlock the function block value for which the packet is to be built
         */
        public BmapPacketBuilderFactory(int functionBlock) {
            this.functionBlockValue = functionBlock;
        }

        /**
         * Returns a new builder for the provided function block.
         * <p>
         * The resultant packet data will have the functionBlockValue built in.
         *
         * @return a new {@link BmapPacketBuilder}
         */
        public final BmapPacketBuilder newBuilder() {
            return new BmapPacketBuilder()
                    .withFunctionBlock(functionBlockValue);
        }

        /**
         * Returns the enum of the wrapped function block value
         *
         * @return the function block supported by this library
         */
        public final FUNCTION_BLOCK getFunctionBlock() {
            return FUNCTION_BLOCK.getFunctionBlockByValue(functionBlockValue);
        }

        @Override
        public final String toString() {
            return "BmapPacketBuilderFactory{" +
                    "functionBlockValue=" + functionBlockValue +
                    '}';
        }
    }
}
