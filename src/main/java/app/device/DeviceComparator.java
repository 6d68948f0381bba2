/*
 * Two DeviceInfo values count as the same device when their ids are equal; null ids are compared
 * null-safely, and both arguments must be non-null.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceComparator {
    public static final boolean isSameDevice(DeviceInfo deviceInfo, DeviceInfo other) {
        Intrinsics.checkParameterIsNotNull(deviceInfo, "$this$isSameDevice");
        Intrinsics.checkParameterIsNotNull(other, "other");
        return Intrinsics.areEqual((Object) deviceInfo.getId(), (Object) other.getId());
    }
}
