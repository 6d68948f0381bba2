/*
 * Builds device management packets: FUNCTIONS gives the function codes, and static helpers take
 * builders from one factory bound to DEVICE_MANAGEMENT, set a function and operator, and attach an
 * optional payload. Connect payloads start with a flags byte whose low bits pick the address kind,
 * followed by MAC address bytes or name bytes. The disconnect, remove and info helpers pass the
 * caller's address array through unchanged. ERRORS and ROUTING_TYPE map integer codes to constants
 * through EnumUtil.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.enums.P2PConnectionType;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.utils.EnumUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class DeviceManagementPackets {

    /**
     * Every helper below starts from this factory, so each packet it builds is tagged with the
     * DEVICE_MANAGEMENT block.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.DEVICE_MANAGEMENT);

    public enum FUNCTIONS implements Function
    {

        /**
         * UNKNOWN and FUNCTION_BLOCK_INFO both carry byte 0; only the special value -1 marks
         * UNKNOWN.
         */
        UNKNOWN( (byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00), // Specification
        CONNECT((byte) 0x01),
        DISCONNECT((byte) 0x02),
        REMOVE_DEVICE((byte) 0x03),
        LIST_DEVICES((byte) 0x04),
        INFO((byte) 0x05),
        EXTENDED_INFO((byte) 0x06),
        CLEAR_DEVICE_LIST((byte) 0x07),
        PAIRING_MODE((byte) 0x08),
        APP_ADDRESS((byte) 0x09),
        PREPARE_P2P((byte) 0x0A),
        P2P_MODE((byte) 0x0B),
        ROUTING((byte) 0x0C),
        ;

        private final byte value;
        private final int special;

        FUNCTIONS(final byte value, final int special){
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(final byte value){
            this(value, 0);
        }

        /**
         * This equals 1, so adjusted ordinals match byte values from FUNCTION_BLOCK_INFO to
         * ROUTING; for example ROUTING is ordinal 13, adjusted 12, byte 0x0C. A constant inserted
         * out of byte order would break that match.
         */
        private final static int ORDINAL_ADJUSTMENT = FUNCTION_BLOCK_INFO.ordinal();

        @Keep
        public final Byte getValue() {
            return value;
        }

        @Keep
        public final int getSpecialCaseType() {
            return special;
        }

        @Keep
        public final int adjustedOrdinal() {
            // Only UNKNOWN, at ordinal 0, reaches this throw.
            if(ordinal() < ORDINAL_ADJUSTMENT){
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Keep
        public static FUNCTIONS getByValue(int value){
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value){
            return getByValue(value);
        }

        @Override
        public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.DEVICE_MANAGEMENT;
        }
    }

    /**
     * Codes run from 0 to 10 without gaps, and UNKNOWN uses -1 so it cannot clash with any of
     * them.
     */
    public enum ERRORS implements Valued<Integer>
    {
        UNKNOWN(-1),
        UNSUPPORTED_CONNECTION_TYPE_MASTER(0),
        UNSUPPORTED_CONNECTION_TYPE_PUPPET(1),
        INCOMPATIBLE_PUPPET_NEEDS_UPDATE(2), 		
        INCOMPATIBLE_MASTER_NEEDS_UPDATE(3),
        ROUTING_LOOPBACK_DISALLOWED(4),
        ROUTING_ALREADY_FORWARDED(5),
        ROUTING_FORWARD_CREATE_FAIL(6),
        ROUTING_NO_PORTS_AVAILABLE(7),
        ROUTING_NO_ROUTE_TO_HOST(8),
        ROUTING_INVALID_ARGUMENTS(9),
        ROUTING_PORT_ZERO(10),
        ;


        public static ERRORS getByValue(int value)
        {
            return EnumUtil.getEnumFor(ERRORS.class, value, ERRORS.UNKNOWN);
        }

        private final int value;

        ERRORS(int value)
        {
            this.value = value;
        }

        public final Integer getValue()
        {
            return value;
        }
    }

    public enum ROUTING_TYPE implements Valued<Integer>
    {
        DOWN(0),
        UP(1),
        ;

        public static ROUTING_TYPE getByValue(int value)
        {
            // This type has no UNKNOWN constant, so UP is the constant passed to EnumUtil in that
            // slot.
            return EnumUtil.getEnumFor(ROUTING_TYPE.class, value, ROUTING_TYPE.UP);
        }

        private final int value;

        ROUTING_TYPE(int value)
        {
            this.value = value;
        }

        public final Integer getValue()
        {
            return value;
        }
    }

    /**
     * Build and return BmapPacket for calling the Function Block Info.
     */
    public static BmapPacket getFunctionBlockInfoPacket() {
        return FACTORY.newBuilder().
                withFunction(FUNCTIONS.FUNCTION_BLOCK_INFO).
                withOperator(BmapPacket.OPERATOR.GET).
                build();
    }

    /**
     * Build and return BmapPacket for calling connect via mac address
     */
    public static BmapPacket getConnectByMacAddressPacket(byte[] macAddress) {
        // The flags byte is laid out as bits 7-5 reserved, bits 4-3 a reserved value and bits 1-0
        // the address type. With all three zero here, b0 is 0x00.
        final int reserved = 0b000;
        final int reservedValue = 0x00;
        final int addressType = 0b00; //using btAddress.
        final byte b0 = (byte) (reserved << 5 | reservedValue << 3 | addressType);
        final int extraneous = 1 + 6; // 1 for the leading byte, and 6 for the MAC address length.
        byte[] payload = new byte[extraneous];
        payload[0] = b0;
        // Copies exactly 6 bytes. A null or shorter macAddress makes System.arraycopy throw, and
        // bytes past the sixth are dropped.
        System.arraycopy(macAddress, 0, payload, 1, 6);
        // The resulting 7-byte payload is 00 followed by the six address bytes.
        return FACTORY.newBuilder().
                withFunction(DeviceManagementPackets.FUNCTIONS.CONNECT).
                withOperator(BmapPacket.OPERATOR.START).
                withDataPayload(payload).build();
    }

    /**
     * Build and return BmapPacket for calling connect via mac address
     */
    public static BmapPacket getConnectBoseProductByMacAddressPacket(byte[] productMacAddress, ProductType productType, byte[] boseProductMacAddress) {
        // Product type in bit 7, bit 4 set.
        final byte b0 = (byte) ((productType.getValue() << 7) | (1 << 4));
        final int extraneous = 1 + 6 + 6; // 1 byte for b0, and then two 6 for the two MAC address lengths.
        byte[] payload = new byte[extraneous];
        // With a product type value of 1, b0 is 0x80 | 0x10 = 0x90; with 0 it is 0x10. Any bit
        // shifted past bit 7 is lost in the byte cast.
        payload[0] = b0;
        // The first address fills bytes 1-6 and the second address fills bytes 7-12. Each array
        // must hold at least 6 bytes or arraycopy throws.
        System.arraycopy(productMacAddress, 0, payload, 1, 6);
        System.arraycopy(boseProductMacAddress, 0, payload, 1 + 6, 6);
        return FACTORY.newBuilder().
                withFunction(DeviceManagementPackets.FUNCTIONS.CONNECT).
                withOperator(BmapPacket.OPERATOR.START).
                withDataPayload(payload).build();
    }

    /**
     * Build and return BmapPacket for calling connect via bluetooth friendly name
     */
    @SuppressFBWarnings({"DM_DEFAULT_ENCODING"})
    public static BmapPacket getConnectByBluetoothFriendlyNamePacket(String bluetoothFriendlyName) {
        final int reserved = 0b000;
        final int reservedValue = 0x00;
        final int addressType = 0b01; //using friendly name.
        // Same flag layout as the MAC variant, but address type 0b01 makes b0 equal 0x01.
        final byte b0 = (byte) (reserved << 5 | reservedValue << 3 | addressType);
        // getBytes uses the platform default charset, so a non-ASCII name can encode to more bytes
        // than it has characters. No length limit is enforced here.
        final byte[] nameBytes = bluetoothFriendlyName.getBytes();
        // An empty name still yields a one-byte payload holding just the flags byte.
        byte[] payload = new byte[1 + nameBytes.length];
        payload[0] = b0;
        System.arraycopy(nameBytes, 0, payload, 1, nameBytes.length);
        return FACTORY.newBuilder().
                withFunction(DeviceManagementPackets.FUNCTIONS.CONNECT).
                withOperator(BmapPacket.OPERATOR.START).
                withDataPayload(payload).build();
    }

    /**
     * Build and return BmapPacket for calling get connect.
     */
    public static BmapPacket getConnectGetPacket() {
        return FACTORY.newBuilder().
                withFunction(DeviceManagementPackets.FUNCTIONS.CONNECT).
                withOperator(BmapPacket.OPERATOR.GET).
                build();
    }

    /**
     * Build and return BmapPacket for calling disconnect,
     */
    public static BmapPacket getDisconnectByMacAddressPacket(byte[] btAddress) {
        // Unlike connect, the address goes out as given, with no flags byte and no length check,
        // so the payload length is whatever the caller passes.
        return FACTORY.newBuilder().
                withFunction(DeviceManagementPackets.FUNCTIONS.DISCONNECT).
                withOperator(BmapPacket.OPERATOR.START).
                withDataPayload(btAddress).build();
    }

    /**
     * Build and return BmapPacket for calling remove device.
     */
    public static BmapPacket getRemoveDeviceByMacAddressPacket(byte[] macAddress) {
        // Uses the same pass-through payload as disconnect: the bytes in macAddress become the
        // whole data payload.
        return FACTORY.newBuilder().withFunction(FUNCTIONS.REMOVE_DEVICE)
                .withOperator(BmapPacket.OPERATOR.START)
                .withDataPayload(macAddress).build();
    }

    /**
     * List all of the devices
     */
    public static BmapPacket getListDevicesPacket()
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.LIST_DEVICES)
                        .withOperator(BmapPacket.OPERATOR.GET)
                        .build();
    }

    /**
     * Receive device macAddress information.
     */
    public static BmapPacket getInfoByMacAddressPacket(byte[] macAddress)
    {
        // The GET carries the address bytes unchanged as its payload, as does EXTENDED_INFO below.
        return FACTORY.newBuilder().withFunction(FUNCTIONS.INFO)
                .withOperator(BmapPacket.OPERATOR.GET)
                .withDataPayload(macAddress).build();
    }

    /**
     * Receive extended device macAddress information.
     */
    public static BmapPacket getExtendedInfoByMacAddressPacket(byte[] macAddress)
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.EXTENDED_INFO)
                .withOperator(BmapPacket.OPERATOR.GET)
                .withDataPayload(macAddress).build();
    }

    /**
     * clear device list packet.
     */
    public static BmapPacket getClearDeviceListPacket()
    {
        // No payload is attached. LIST_DEVICES reads with GET, but this request uses START.
        return FACTORY.newBuilder().withFunction(FUNCTIONS.CLEAR_DEVICE_LIST)
                .withOperator(BmapPacket.OPERATOR.START).build();
    }

    /**
     * Get the state of pairing mode
     */
    public static BmapPacket getPairingModeGetPacket()
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.PAIRING_MODE)
                .withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Start/stop pairing mode
     */
    public static BmapPacket getPairingModeStartPacket(boolean start)
    {
        // Sends a single byte, 0x01 to start or 0x00 to stop, while the GET variant above sends no
        // payload.
        final byte[] packetData = {start ? (byte) 0x01 : (byte) 0x00};
        return FACTORY.newBuilder().withFunction(FUNCTIONS.PAIRING_MODE)
                .withOperator(BmapPacket.OPERATOR.START)
                .withDataPayload(packetData).build();
    }

    /**
     * Get P2P mode
     */
    public static BmapPacket getP2PModeGetPacket()
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.P2P_MODE)
                .withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Set P2P mode
     */
    public static BmapPacket getP2PModeSetGetPacket(P2PConnectionType newMode)
    {
        // Uses SET_GET with the mode's value as the payload, in whatever form
        // P2PConnectionType.getValue returns.
        return FACTORY.newBuilder().withFunction(FUNCTIONS.P2P_MODE)
                .withOperator(BmapPacket.OPERATOR.SET_GET)
                .withDataPayload(newMode.getValue()).build();
    }

    /**
     * Get routing state
     */
    public static BmapPacket getRoutingGetPacket()
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.ROUTING)
                .withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Start routing mode to an address
     */
    public static BmapPacket getRoutingStartPacket(byte[] macAddress)
    {
        // Seven bytes: a flags byte followed by a 6-byte address. Java zero-fills new arrays, so
        // the ORs below start from 0x00.
        final byte[] payload = new byte[1 + 6];
        // Sets bit 1, giving 0x02.
        payload[0] |= (1 << 1);
        // ROUTING_TYPE.UP is 1, so bit 7 is set and the byte becomes 0x82; the compound assignment
        // narrows back to byte implicitly. DOWN is never used here.
        payload[0] |= (ROUTING_TYPE.UP.getValue() << 7);
        // Needs at least 6 address bytes or arraycopy throws; extra bytes are ignored.
        System.arraycopy(macAddress, 0, payload, 1, 6);

        // This is the only helper in this class that calls withPort, sending to port 1.
        return FACTORY.newBuilder().withPort(1).withFunction(FUNCTIONS.ROUTING)
                .withOperator(BmapPacket.OPERATOR.START)
                .withDataPayload(payload).build();
    }

    /**
     * Get address of app
     */
    public static BmapPacket getAppAddressGetPacket()
    {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.APP_ADDRESS)
                .withOperator(BmapPacket.OPERATOR.GET).build();
    }
}
