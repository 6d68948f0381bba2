package app.device;

/**
 * Interaction for deviceManagement disconnect
 */
public final class DeviceManagementDisconnectPacket extends Packet {
    public DeviceManagementDisconnectPacket(byte[] macAddress) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_DISCONNECT, 0, Operator.START, macAddress, 12);
        Preconditions.checkNotNull(macAddress, "macAddress");
    }
}
