/*
 * Value object for the outcome of a connection attempt: a result code, the discovery info and,
 * when present, the connected device. Every constructor ends in the three-argument one, which
 * requires a non-null code and info and leaves the error null. Equality, hashing and toString
 * cover all four fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnectionResult {
    public final DeviceConnectionResultCode resultCode;
    public final DeviceInfo discoveryInfo;
    public final Device device;
    private final Throwable error;

    public DeviceConnectionResult(DeviceConnectionResultCode resultCode, DeviceInfo discoveryInfo, Device device) {
        Intrinsics.checkParameterIsNotNull(resultCode, "resultCode");
        Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
        this.resultCode = resultCode;
        this.discoveryInfo = discoveryInfo;
        this.device = device;
        // No shown constructor accepts an error, so this field stays null and adds 0 to the hash.
        this.error = null;
    }

    /** A result without a device, for the outcomes that did not connect. */
    public DeviceConnectionResult(DeviceConnectionResultCode resultCode, DeviceInfo discoveryInfo) {
        // Same as passing a null device to the three-argument constructor.
        this(resultCode, discoveryInfo, null);
    }

    public DeviceConnectionResult(DeviceConnectionResultCode resultCode, DeviceInfo discoveryInfo,
                                  Device device, int defaultsMask) {
        // Bit 4 of defaultsMask drops the passed device. A mask of 4 yields a null device whatever
        // was passed, and a mask of 0 keeps it; other bits have no effect.
        this(resultCode, discoveryInfo, (defaultsMask & 4) != 0 ? null : device);
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other instanceof DeviceConnectionResult) {
                // Fields are compared with null-aware equals, so two results that both have null
                // devices can still be equal.
                if (Intrinsics.areEqual(this.resultCode, ((DeviceConnectionResult) other).resultCode) && Intrinsics.areEqual(this.discoveryInfo, ((DeviceConnectionResult) other).discoveryInfo) && Intrinsics.areEqual(this.device, ((DeviceConnectionResult) other).device) && Intrinsics.areEqual(this.error, ((DeviceConnectionResult) other).error)) {
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    public int hashCode() {
        int resultCodeHash;
        int discoveryInfoHash;
        int deviceHash;
        int errorHash = 0;
        if (this.resultCode != null) {
            resultCodeHash = this.resultCode.hashCode();
        } else {
            resultCodeHash = 0;
        }
        int result = resultCodeHash * 31;
        if (this.discoveryInfo != null) {
            discoveryInfoHash = this.discoveryInfo.hashCode();
        } else {
            discoveryInfoHash = 0;
        }
        // Uses the usual 31-multiplier chain: ((code * 31 + info) * 31 + device) * 31 + error,
        // with 0 for any null field.
        int withDiscoveryInfo = (result + discoveryInfoHash) * 31;
        if (this.device != null) {
            deviceHash = this.device.hashCode();
        } else {
            deviceHash = 0;
        }
        result = (withDiscoveryInfo + deviceHash) * 31;
        if (this.error != null) {
            errorHash = this.error.hashCode();
        }
        return result + errorHash;
    }

    public String toString() {
        return "DeviceConnectionResult(resultCode=" + this.resultCode + ", discoveryInfo=" + this.discoveryInfo + ", device=" + this.device + ", error=" + this.error + ")";
    }
}
