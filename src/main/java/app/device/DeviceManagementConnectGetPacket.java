/*
 * Builds a payload-less GET packet for the device-management connect function.
 */
package app.device;

/**
 * Interaction for deviceManagement connect
 */
public final class DeviceManagementConnectGetPacket extends Packet {
    public DeviceManagementConnectGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_CONNECT, 0, Operator.GET, null, 44);
    }
}
