/*
 * Builds a GET request on port 0 with a null payload, since the query carries no argument.
 */
package app.device;

/**
 * DEVICE_MANAGEMENT PAIRING_MODE GET: asks whether the device is in pairing mode.
 */
public final class DeviceManagementPairingModeGetPacket extends Packet {
    public DeviceManagementPairingModeGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_PAIRING_MODE, 0, Operator.GET, (byte[]) null, 44);
    }
}
