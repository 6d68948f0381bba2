/*
 * Builds the routing START request whose payload is seven bytes: one flag byte followed by the
 * first six bytes of the MAC.
 */
package app.device;

/**
 * DEVICE_MANAGEMENT ROUTING START on port 1: [flags (bit 1 set, routing type UP in bit 7), mac(6)],
 * as DeviceManagementPackets.getRoutingStartPacket builds it.
 */
public final class DeviceManagementRoutingStartPacket extends Packet {
    public DeviceManagementRoutingStartPacket(byte[] macAddress) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_ROUTING, 1, Operator.START, payload(macAddress), 4);
    }

    private static byte[] payload(byte[] macAddress) {
        // A new array starts zeroed, so only the two OR-ed bits end up set in the flag byte.
        final byte[] payload = new byte[1 + 6];
        payload[0] |= (1 << 1);
        // Routing type UP (DeviceManagementPackets.ROUTING_TYPE value 1) in bit 7: 0x82.
        payload[0] |= (1 << 7);
        // Copies exactly six bytes. A shorter MAC array throws IndexOutOfBoundsException, and any
        // extra bytes are ignored.
        System.arraycopy(macAddress, 0, payload, 1, 6);
        return payload;
    }
}
