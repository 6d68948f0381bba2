/*
 * Holds a managed device, its zone info, its Bluetooth source list and an integer connection
 * status in final fields. Equals, hashCode and toString all compare or print all four fields.
 */
package app.device;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ZoneCall {
    final ManagedDevice device;
    final DeviceGroup zoneInfo;
    final List<BluetoothSource> sourceDevices;
    final int connectionStatus;

    /**
     * A null device, zone info or source list is rejected, so the null branches in hashCode are
     * never taken for objects built here. connectionStatus takes any int.
     */
    public ZoneCall(ManagedDevice device, DeviceGroup zoneInfo, List<BluetoothSource> bluetoothSourceDevices, int connectionStatus) {
        super();
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(zoneInfo, "zoneInfo");
        Intrinsics.checkParameterIsNotNull(bluetoothSourceDevices, "bluetoothSourceDevices");

        this.device = device;
        this.zoneInfo = zoneInfo;
        // The list reference is kept as passed, so later changes to that list by its owner alter
        // this object's equality and hash.
        this.sourceDevices = bluetoothSourceDevices;
        this.connectionStatus = connectionStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ZoneCall) {
                ZoneCall that = (ZoneCall) other;
                if (Intrinsics.areEqual(this.device, that.device) && Intrinsics.areEqual(this.zoneInfo, that.zoneInfo) && Intrinsics.areEqual(this.sourceDevices, that.sourceDevices)) {
                    if (this.connectionStatus == that.connectionStatus) {
                        return true;
                    }
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        ManagedDevice device = this.device;
        int result = (device != null) ? device.hashCode() : 0;
        DeviceGroup zoneInfo = this.zoneInfo;
        // Each field is folded in as result = 31 * result + hash. For example, field hashes 1, 2
        // and 3 with status 4 give 1, 33, 1026, then 31810. int overflow wraps silently.
        result = 31 * result + ((zoneInfo != null) ? zoneInfo.hashCode() : 0);
        List<BluetoothSource> sourceDevices = this.sourceDevices;
        result = 31 * result + ((sourceDevices != null) ? sourceDevices.hashCode() : 0);
        result = 31 * result + this.connectionStatus;
        return result;
    }

    @Override
    public final String toString() {
        return "ZoneCall(device=" + this.device + ", zoneInfo=" + this.zoneInfo + ", bluetoothSourceDevices=" + this.sourceDevices + ", connectionStatus=" + this.connectionStatus + ")";
    }
}
