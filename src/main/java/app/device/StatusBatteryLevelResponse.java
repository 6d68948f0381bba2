/*
 * Parses a battery-status packet into a list of BatteryLevel entries held by an immutable
 * response. Companion.fromPacket checks the packet function and requires a non-empty payload. A
 * payload of one to four bytes becomes one entry; a longer one is cut into consecutive four-byte
 * chunks by extractChunk. toBatteryLevel turns each chunk into a BatteryLevel, and equality and
 * hashing delegate to the resulting list.
 */
package app.device;

import com.tellalin.bmap.model.status.BatteryLevel;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBatteryLevelResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Holds the list passed to the constructor as the same reference; equality follows the list's
     * element-wise equals.
     */
    public final List<BatteryLevel> batteryLevels;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StatusBatteryLevelResponse) && Intrinsics.areEqual(this.batteryLevels, ((StatusBatteryLevelResponse) other).batteryLevels);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List<BatteryLevel> list = this.batteryLevels;
        return list != null ? list.hashCode() : 0;
    }

    public StatusBatteryLevelResponse(List<BatteryLevel> batteryLevelList) {
        Intrinsics.checkNotNullParameter(batteryLevelList, "batteryLevelList");
        this.batteryLevels = batteryLevelList;
    }

    @Override
    public final String toString() {
        return "StatusBatteryLevelResponse(batteryLevelList=" + this.batteryLevels + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        public static StatusBatteryLevelResponse fromPacket(Packet packet) {
            Intrinsics.checkNotNullParameter(packet, "packet");

            // Both requirements throw IllegalArgumentException with the message "Failed
            // requirement." The first rejects a packet for another function, the second an empty
            // payload.
            if (!(packet.function == BmapFunction.STATUS_BATTERY_LEVEL)) {
                String message = "Failed requirement.".toString();

                throw new IllegalArgumentException(message);
            } else {
                if (!(packet.payload.length != 0)) {
                    String message2 = "Failed requirement.".toString();
                    throw new IllegalArgumentException(message2);
                } else {
                    ArrayList<BatteryLevel> arrayList = new ArrayList<>();
                    byte[] payload = packet.payload;
                    int length = payload.length;
                    // A length of 1 to 4 yields exactly one entry even when shorter than four
                    // bytes, and toBatteryLevel sets the fields it cannot read to null.
                    if (1 <= length && 4 >= length) {
                        arrayList.add(toBatteryLevel(payload));
                    } else {
                        // Longer payloads carry one four-byte entry per battery.
                        if (payload.length > 4) {
                            int i2 = 0;

                            while (true) {
                                // Chunks start at 0, 4, 8 and so on. A 9-byte payload gives two
                                // entries and drops its final byte, because extractChunk returns
                                // null for a chunk that would run past the end.
                                byte[] extractChunk = extractChunk(payload, i2);

                                if (extractChunk == null) {
                                    break;
                                }

                                arrayList.add(toBatteryLevel(extractChunk));
                                i2 += 4;
                            }
                        }
                    }

                    return new StatusBatteryLevelResponse(arrayList);
                }
            }
        }

        private static byte[] extractChunk(byte[] bytes, int offset) {
            Integer end = null;

            // Returns a four-byte copy only when the whole chunk fits. For example, offset 4 in a
            // 9-byte array copies indices 4 to 7, while offset 8 returns null.
            if (bytes.length != 0 && offset + 4 <= bytes.length) {
                end = Integer.valueOf(offset + 4);
            }

            if (end != null) {
                return ArraysKt.copyOfRange(bytes, offset, end.intValue());
            }

            return null;
        }

        private static BatteryLevel toBatteryLevel(byte[] bytes) {
            Byte highByte = ArraysKt.getOrNull(bytes, 1);
            Integer fourthByte = null;

            Integer twoByteValue;

            // Bytes 1 and 2 form an unsigned big-endian 16-bit value, e.g. 0x01 then 0x2C give
            // 300.
            if (highByte != null && bytes.length > 2) {
                byte byteValue = highByte.byteValue();
                // A payload shorter than three bytes has no two-byte value and leaves it null.
                twoByteValue = (byteValue & 255) << 8 | bytes[2] & 255;
            } else {
                twoByteValue = null;
            }

            // 0xFFFF stands for a missing value.
            Integer num2 = twoByteValue != null && twoByteValue.intValue() == 65535 ? null : twoByteValue;

            // Byte 0 is present in every array that fromPacket passes here, since empty payloads
            // are rejected and chunks hold four bytes. It is masked to the range 0 to 255.
            byte b = bytes[0];
            Byte orNull2 = ArraysKt.getOrNull(bytes, 3);

            // The fourth value is optional: arrays of one to three bytes give null; otherwise it
            // is read unsigned, 0 to 255.
            if (orNull2 != null) {
                byte byteValue2 = orNull2.byteValue();
                fourthByte = Integer.valueOf(byteValue2 & 255);
            }

            return new BatteryLevel(b & 255, num2, fourthByte);
        }
    }
}
