/*
 * Builds a GET packet with no payload for the device-management app-address function.
 */
package app.device;

/**
 * Interaction for deviceManagement app address
 */
public final class DeviceManagementAppAddressGetPacket extends Packet {
    public DeviceManagementAppAddressGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_APP_ADDRESS, 0, Operator.GET, null, 44);
    }
}
