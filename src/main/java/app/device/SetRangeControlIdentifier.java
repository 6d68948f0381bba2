/*
 * Builds a two-byte SETTINGS_RANGE_CONTROL SET_GET payload: the range index's low byte, then the
 * byte value of the given identifier.
 */
package app.device;

import com.tellalin.bmap.model.enums.RangeControlIdentifier;
import kotlin.jvm.internal.Intrinsics;

public final class SetRangeControlIdentifier extends Packet {
    private final int rangeIndex;
    private final RangeControlIdentifier range;

    public SetRangeControlIdentifier(int rangeIndex, RangeControlIdentifier rangeControlIdentifier) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_RANGE_CONTROL, 0, Operator.SET_GET, encode(rangeIndex, rangeControlIdentifier), 12);
        this.rangeIndex = rangeIndex;
        this.range = rangeControlIdentifier;
    }

    /**
     * The identifier must be non-null and its getValue must return a non-null Byte, or the
     * Intrinsics checks throw before the packet is built; the Byte is then unboxed into the array.
     */
    private static byte[] encode(int rangeIndex, RangeControlIdentifier rangeControlIdentifier) {
        Intrinsics.checkParameterIsNotNull(rangeControlIdentifier, "range");
        Byte value = rangeControlIdentifier.getValue();
        Intrinsics.checkExpressionValueIsNotNull(value, "range.value");
        return new byte[]{(byte) rangeIndex, value};
    }
}
