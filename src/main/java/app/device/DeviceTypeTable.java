/*
 * Holds the fixed lookup from masked class-of-device numbers to category labels used by
 * BluetoothDeviceClass.toDisplayName, plus a pattern for names that start with "LE-".
 */
package app.device;

import java.util.Map;
import kotlin.text.Regex;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class DeviceTypeTable {
    static final Map<Integer, String> DEVICE_TYPE_NAMES;
    public static final DeviceTypeTable INSTANCE = new DeviceTypeTable();
    /**
     * Matches a name that starts with "LE-" followed by at least one character, and captures that
     * remainder.
     */
    private static final Regex LE_NAME_PATTERN = new Regex("^LE-(.+)$");

    private DeviceTypeTable() {
    }

    static {
        // Several keys share a label: 284 and 272 are both tablets, and 1044 and 1064 are both
        // loudspeakers. Keys are compared against values already masked with 8188.
        DEVICE_TYPE_NAMES = MapsKt.mapOf(TuplesKt.to(260, "COMPUTER DESKTOP"), TuplesKt.to(268, "COMPUTER LAPTOP"), TuplesKt.to(284, "COMPUTER TABLET"), TuplesKt.to(272, "COMPUTER TABLET"), TuplesKt.to(524, "SMART PHONE"), TuplesKt.to(1796, "WEARABLE WATCH"), TuplesKt.to(1048, "HEADPHONES"), TuplesKt.to(1044, "LOUDSPEAKER"), TuplesKt.to(1064, "LOUDSPEAKER"));
    }
}
