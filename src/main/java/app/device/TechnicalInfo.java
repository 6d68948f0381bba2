/*
 * An immutable value holding a device's firmware version, serial number and product name. Equality
 * and hashing use all three fields, and toString is built by FieldsToStringBuilder.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class TechnicalInfo {
    public final String firmwareVersion;
    public final String productName;
    public final String serialNumber;

    /**
     * Note the argument order: firmware version, then serial number, then product name.
     */
    public TechnicalInfo(String firmwareVersion, String serialNumber, String productName) {
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(productName, "productName");
        this.firmwareVersion = firmwareVersion;
        this.serialNumber = serialNumber;
        this.productName = productName;
    }

    @Override
    public final String toString() {
        FieldsToStringBuilder.Companion companion = FieldsToStringBuilder.companion;
        return FieldsToStringBuilder.Companion.toStringOf(this);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a TechnicalInfo
        // with all three fields equal.
        if (this != obj) {
            if (obj instanceof TechnicalInfo) {
                TechnicalInfo technicalInfo = (TechnicalInfo) obj;
                if (!Intrinsics.areEqual(this.firmwareVersion, technicalInfo.firmwareVersion) || !Intrinsics.areEqual(this.serialNumber, technicalInfo.serialNumber) || !Intrinsics.areEqual(this.productName, technicalInfo.productName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.firmwareVersion;
        int i = 0;
        // Combines the three hashes as (firmware * 31 + serial) * 31 + product, counting null as
        // 0. If each hash were 1, the result would be (31 + 1) * 31 + 1 = 993.
        int hashCode2 = (((str != null ? str.hashCode() : 0) * 31) + (this.serialNumber != null ? this.serialNumber.hashCode() : 0)) * 31;
        String str2 = this.productName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }
}
