/*
 * Builds a device-management info GET packet whose payload is the given MAC array as it is. The
 * array is checked for null only after the super call.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for deviceManagement info
 */
public final class DeviceManagementInfoGetPacket extends Packet {
    public DeviceManagementInfoGetPacket(byte[] macAddress) {
        super(FunctionBlock.DEVICE_MANAGEMENT, BmapFunction.DEVICE_MANAGEMENT_INFO, 0, Operator.GET, macAddress, 12);
        Intrinsics.checkNotNull(macAddress, "macAddress");
    }
}
