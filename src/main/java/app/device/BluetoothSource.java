/*
 * Holds the mutable description of one Bluetooth source device: its address, class string, two
 * product numbers and name. equals and hashCode cover the same five fields, so the two stay
 * consistent. toString is handed entirely to FieldsToStringBuilder.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothSource {
    @ToStringExclude
    public String mac;
    /**
     * The fields are public and mutable. Changing one after the object is stored in a hash-based
     * collection changes its hashCode, and the entry can then no longer be found.
     */
    public String deviceClass;
    public Integer boseProductId;
    public Integer productVariant;
    public String name;

    public final String toString() {
        FieldsToStringBuilder.Companion companion = FieldsToStringBuilder.companion;
        return FieldsToStringBuilder.Companion.toStringOf(this);
    }

    public final int hashCode() {
        String str = this.mac;
        int i = 0;
        // Folds the fields with factor 31 in the order mac, name, deviceClass, boseProductId,
        // productVariant; a null field contributes 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.deviceClass;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Integer num = this.boseProductId;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.productVariant;
        if (num2 != null) {
            i = num2.hashCode();
        }
        return hashCode4 + i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothSource)) {
            return false;
        }
        BluetoothSource bluetoothSource = (BluetoothSource) obj;
        // deviceClass is compared through BluetoothDeviceClass.create wrappers, whose equals is
        // exact string equality, so the result is the same as comparing the strings; two null
        // classes count as equal.
        if (Intrinsics.areEqual((Object) this.mac, (Object) bluetoothSource.mac) && Intrinsics.areEqual((Object) this.name, (Object) bluetoothSource.name) && Intrinsics.areEqual((Object) BluetoothDeviceClass.create(this.deviceClass), (Object) BluetoothDeviceClass.create(bluetoothSource.deviceClass)) && Intrinsics.areEqual((Object) this.boseProductId, (Object) bluetoothSource.boseProductId) && Intrinsics.areEqual((Object) this.productVariant, (Object) bluetoothSource.productVariant)) {
            return true;
        }
        return false;
    }
}
