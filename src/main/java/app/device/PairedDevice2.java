/*
 * Describes a paired Bluetooth sink device: its address, name, hex class string, connection status
 * and product flags. The public constructors follow the Kotlin default-argument pattern. One takes
 * a bit mask that chooses which arguments are replaced by defaults. The other derives the class
 * string from major and minor class numbers and the status from a connected flag, then delegates.
 * Equality and hashing cover every field.
 */
package app.device;

import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PairedDevice2 {
    public final String deviceClass;
    private final boolean isBoseProduct;
    private final boolean isComponent;
    private final boolean isLocalDevice;
    private final boolean isStreaming;
    public final String mac;
    public final String name;
    private final int productVariant;
    private final int boseProductIdValue;
    public final String status;

    private PairedDevice2(String str, String str2, String str3, String str4, boolean z, boolean z2, int i, int i2, boolean z3) {
        this.mac = str;
        this.name = str2;
        this.deviceClass = str3;
        this.status = str4;
        this.isBoseProduct = z;
        this.isLocalDevice = z2;
        this.productVariant = i;
        this.boseProductIdValue = i2;
        // Always false; no constructor parameter feeds it.
        this.isStreaming = false;
        this.isComponent = z3;
    }

    /**
     * Bits of i3 select defaults: 4 gives an empty class string, 8 gives "DEVICE_DISCONNECTED", 16
     * and 32 give false flags, 64 and 128 give zero ints, and 512 gives false for isComponent. Any
     * other bit, such as 256, changes nothing, so a mask of 256 keeps every passed value.
     */
    public PairedDevice2(String str, String str2, String str3, String str4, boolean z, boolean z2, int i, int i2, boolean z3, int i3) {
        this(str, str2, (i3 & 4) != 0 ? BluetoothDeviceClass.of("") : str3, (i3 & 8) != 0 ? "DEVICE_DISCONNECTED" : str4, (i3 & 16) != 0 ? false : z, (i3 & 32) != 0 ? false : z2, (i3 & 64) != 0 ? 0 : i, (i3 & 128) != 0 ? 0 : i2, (i3 & 512) != 0 ? false : z3);
    }

    /**
     * Argument roles: z is the connection flag, i and i2 are the major and minor class, i3 is the
     * variant, and num is the product id, with null read as 0. z2, z3 and z4 are the product,
     * local and component flags. The mask 256 matches no default bit, so every computed value is
     * used.
     */
    public PairedDevice2(String str, String str2, boolean z, boolean z2, int i, int i2, int i3, Integer num, boolean z3, boolean z4) {
        this(str, str2, BluetoothDeviceClass.of(deviceClassHex(str, str2, i, i2)), z ? "DEVICE_CONNECTED" : "DEVICE_DISCONNECTED", z2, z3, i3, num != null ? num.intValue() : 0, z4, 256);
    }

    // Checks the arguments, then packs the two class bytes into the hex class string.
    private static String deviceClassHex(String mac, String name, int majorClass, int minorClass) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(name, "name");
        // Each class is cut to its low 8 bits; the major goes in bits 8 and up, and the minor is
        // shifted left by 2. Example: major 4 and minor 6 give 0x400 | 0x18 = 0x418, written
        // "418", which toDisplayName maps to "HEADPHONES". A major of 260 is cut to 4 first.
        String hexString = Integer.toString((majorClass & 255) << 8 | ((minorClass & 255) << 2), CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(hexString, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        return hexString;
    }

    public final String toString() {
        return "BluetoothSinkDevice(mac='" + LogSanitizer.sanitize(this.mac) + "', name='name', status='" + this.status + "', isBoseProduct=" + this.isBoseProduct + ", deviceClass=" + BluetoothDeviceClass.describe(this.deviceClass) + ", displayClass=" + BluetoothDeviceClass.toDisplayName(this.deviceClass) + ", productVariant=" + this.productVariant + ", boseProductIdValue=" + this.boseProductIdValue;
    }

    public final int hashCode() {
        String str = this.mac;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.deviceClass;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.status;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        boolean z = this.isBoseProduct;
        if (z) {
            z = true;
        }
        int i2 = (hashCode4 + (z ? 1 : 0)) * 31;
        boolean z2 = this.isLocalDevice;
        if (z2) {
            z2 = true;
        }
        // Booleans add 1 or 0 and ints add their own value, all folded with factor 31 over the
        // same fields equals compares.
        int hashCode5 = (((((i2 + (z2 ? 1 : 0)) * 31) + this.productVariant) * 31) + this.boseProductIdValue) * 31;
        boolean z3 = this.isStreaming;
        if (z3) {
            z3 = true;
        }
        int i3 = (hashCode5 + (z3 ? 1 : 0)) * 31;
        boolean z4 = this.isComponent;
        if (z4) {
            z4 = true;
        }
        return i3 + (z4 ? 1 : 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairedDevice2)) {
            return false;
        }
        PairedDevice2 pairedDevice2 = (PairedDevice2) obj;
        // Class strings are compared through BluetoothDeviceClass wrappers, which amounts to exact
        // string equality, so "418" and "0418" count as different.
        if (Intrinsics.areEqual((Object) this.mac, (Object) pairedDevice2.mac) && Intrinsics.areEqual((Object) this.name, (Object) pairedDevice2.name) && Intrinsics.areEqual((Object) BluetoothDeviceClass.create(this.deviceClass), (Object) BluetoothDeviceClass.create(pairedDevice2.deviceClass)) && Intrinsics.areEqual((Object) this.status, (Object) pairedDevice2.status)) {
            if (this.isBoseProduct == pairedDevice2.isBoseProduct) {
                if (this.isLocalDevice == pairedDevice2.isLocalDevice) {
                    if (this.productVariant == pairedDevice2.productVariant) {
                        if (this.boseProductIdValue == pairedDevice2.boseProductIdValue) {
                            if (this.isStreaming == pairedDevice2.isStreaming) {
                                if (this.isComponent == pairedDevice2.isComponent) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
