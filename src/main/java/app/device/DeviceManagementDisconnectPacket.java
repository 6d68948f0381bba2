/*
 * Builds a device-management disconnect START packet that sends the given MAC bytes unchanged. The
 * null check runs only after super has received the array.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for deviceManagement disconnect
 */
public final class DeviceManagementDisconnectPacket extends Packet {
    public DeviceManagementDisconnectPacket(byte[] macAddress) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_DISCONNECT, 0, Operator.START, macAddress, 12);
        Intrinsics.checkNotNull(macAddress, "macAddress");
    }
}
