/*
 * Builds a payload-less GET packet for the device-management list-devices function.
 */
package app.device;

/**
 * Interaction for deviceManagement list devices
 */
public final class DeviceManagementListDevicesGetPacket extends Packet {
    public DeviceManagementListDevicesGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_LIST_DEVICES, 0, Operator.GET, null, 44);
    }
}
