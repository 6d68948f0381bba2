/*
 * Wraps a hex class-of-device string and turns it into a category label. toDisplayName wraps the
 * input with create, parses it as base 16, masks it and looks it up in
 * DeviceTypeTable.DEVICE_TYPE_NAMES, falling back to "UNKNOWN". Equality, hashing and the debug
 * text all use the raw string unchanged.
 */
package app.device;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothDeviceClass {
    public static final ClassCompanion Companion = new ClassCompanion((byte) 0);
    /**
     * Set once at class load to 7936 in base 16, which is "1f00", the same number toDisplayName
     * uses when parsing fails.
     */
    private static final String DEFAULT_CODE_HEX;
    public final String byteString;

    public static final class ClassCompanion {
        private ClassCompanion() {
        }

        public ClassCompanion(byte b) {
            this();
        }
    }

    public final boolean equals(Object obj) {
        String str = this.byteString;
        // Strings must match exactly, so "418" and "0418" are unequal even though they parse to
        // the same number; two null strings are equal.
        return (obj instanceof BluetoothDeviceClass) && Intrinsics.areEqual((Object) str, (Object) ((BluetoothDeviceClass) obj).byteString);
    }

    public final int hashCode() {
        String str = this.byteString;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return describe(this.byteString);
    }

    private BluetoothDeviceClass(String str) {
        this.byteString = str;
    }

    public static final String toDisplayName(String str) {
        BluetoothDeviceClass create = create(str);
        Map<Integer, String> map = DeviceTypeTable.DEVICE_TYPE_NAMES;
        int i;
        // Null or blank input becomes 1024, which is not a table key, so it ends as "UNKNOWN".
        if (create.byteString == null || StringsKt.isBlank(create.byteString)) {
            i = 1024;
        } else {
            // Parse the hex class of device and keep only the major and minor class bits.
            Integer parsed = StringsKt.toIntOrNull(create.byteString, 16);
            // Invalid hex becomes 7936, which is also not a key. Example: "240419" is 0x240419.
            // Masking with 8188 (0x1FFC) clears the two lowest bits and every bit above bit 12,
            // leaving 0x418 = 1048, which maps to "HEADPHONES".
            i = parsed != null ? parsed.intValue() & 8188 : 7936;
        }
        Integer valueOf = Integer.valueOf(i);
        String str3 = map.get(valueOf);
        if (str3 == null) {
            str3 = "UNKNOWN";
        }
        return str3;
    }

    static {
        String num = Integer.toString(7936, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(num, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        DEFAULT_CODE_HEX = num;
    }

    public static String of(String str) {
        // Returns its argument unchanged, with no parsing or validation.
        return str;
    }

    public static final BluetoothDeviceClass create(String str) {
        return new BluetoothDeviceClass(str);
    }

    public static String describe(String str) {
        return "BluetoothDeviceClass(byteString=" + str + ")";
    }
}
