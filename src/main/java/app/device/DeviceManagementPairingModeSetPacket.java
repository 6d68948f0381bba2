/*
 * Builds the request that switches pairing mode, on port 0. A true argument becomes the 0x01 byte
 * and false becomes 0x00.
 */
package app.device;

/**
 * DEVICE_MANAGEMENT PAIRING_MODE START: one byte, 0x01 starts pairing mode, 0x00 stops it.
 */
public final class DeviceManagementPairingModeSetPacket extends Packet {
    public DeviceManagementPairingModeSetPacket(boolean enterPairingMode) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_PAIRING_MODE, 0, Operator.START, new byte[]{enterPairingMode ? (byte) 0x01 : (byte) 0x00}, 12);
    }
}
