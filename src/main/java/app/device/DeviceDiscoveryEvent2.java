/*
 * An immutable event that pairs a device with whether it was found, compared by both fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDiscoveryEvent2 {
    public final DeviceInfo device;
    public final boolean wasFound;

    public DeviceDiscoveryEvent2(DeviceInfo deviceInfo, boolean found) {
        Intrinsics.checkNotNullParameter(deviceInfo, "device");
        device = deviceInfo;
        wasFound = found;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof DeviceDiscoveryEvent2 && Intrinsics.areEqual(device, ((DeviceDiscoveryEvent2) other).device) && wasFound == ((DeviceDiscoveryEvent2) other).wasFound;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        DeviceInfo deviceInfo = device;
        // For example, a device hashing to 7 gives 218 when found and 217 when not, so the two
        // events for the same device differ.
        int result = (deviceInfo != null ? deviceInfo.hashCode() : 0) * 31;
        return result + (wasFound ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text uses the name DeviceDiscoveryEvent, without the 2.
        return "DeviceDiscoveryEvent(device=" + device + ", wasFound=" + wasFound + ")";
    }
}
