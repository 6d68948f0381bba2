/*
 * Builds a GET packet with no payload for the device-management P2P mode function.
 */
package app.device;

/**
 * Interaction for deviceManagement p2p mode
 */
public final class DeviceManagementP2pModeGetPacket extends Packet {
    public DeviceManagementP2pModeGetPacket() {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_P2P_MODE, 0, Operator.GET, null, 44);
    }
}
