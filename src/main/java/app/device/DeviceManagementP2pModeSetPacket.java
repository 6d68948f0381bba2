/*
 * Builds the request that sets the P2P connection mode, on port 0, with one payload byte taken
 * from the enum's value.
 */
package app.device;

import com.tellalin.bmap.model.enums.P2PConnectionType;

/**
 * DEVICE_MANAGEMENT P2P_MODE SET_GET with the new mode's value byte.
 */
public final class DeviceManagementP2pModeSetPacket extends Packet {
    public DeviceManagementP2pModeSetPacket(P2PConnectionType p2pMode) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_P2P_MODE, 0, Operator.SET_GET, new byte[]{p2pMode.getValue()}, 12);
    }
}
