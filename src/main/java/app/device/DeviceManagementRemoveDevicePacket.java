/*
 * Builds a START request on port 0 whose payload is the given MAC array, passed through unchanged
 * with no length check here.
 */
package app.device;

/**
 * DEVICE_MANAGEMENT REMOVE_DEVICE START with the MAC address of the paired device as payload.
 */
public final class DeviceManagementRemoveDevicePacket extends Packet {
    public DeviceManagementRemoveDevicePacket(byte[] macAddress) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_REMOVE_DEVICE, 0, Operator.START, macAddress, 12);
    }
}
