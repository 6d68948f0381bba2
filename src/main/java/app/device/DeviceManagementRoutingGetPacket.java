/*
 * Builds a GET request on port 0 for the current routing, with a null payload.
 */
package app.device;

/**
 * DEVICE_MANAGEMENT ROUTING GET.
 */
public final class DeviceManagementRoutingGetPacket extends Packet {
    public DeviceManagementRoutingGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_ROUTING, 0, Operator.GET, (byte[]) null, 44);
    }
}
