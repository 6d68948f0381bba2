/*
 * Builds a SETTINGS_RANGE_CONTROL SET_GET packet that carries only the range index, truncated to
 * one byte.
 */
package app.device;

public final class SetRangeControlIndex extends Packet {
    private final int rangeIndex;

    public SetRangeControlIndex(int rangeIndex) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_RANGE_CONTROL, 0, Operator.SET_GET, new byte[]{(byte) rangeIndex}, 12);
        this.rangeIndex = rangeIndex;
    }
}
