/*
 * Describes the two value scales of channel parameters. Each scale carries its range, limits, span
 * and offset, plus a rule that turns a current value and a change into a level between 0 and
 * ledCount.
 */
package app.device;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public enum ParameterScale {
    ABSOLUTE(0, 12, 0, 39, 0.7853981633974483d, -3, 0),
    /**
     * RELATIVE uses the no-argument constructor: limits -6..6, range -18..18, span 36, offset 0,
     * slope 1.
     */
    RELATIVE {
        @Override
        public final int computeLevel(int current, int delta, int ledCount) {
            // Gives a full level at the origin, and 0 when delta is zero or points the other way
            // from current. Otherwise it uses the shared formula; e.g. current 3, delta 5,
            // ledCount 4 gives 5 - 2*4 = -3, clamped to 0.
            if (current == this.origin) {
                return ledCount;
            }
            if ((current < this.origin || delta <= 0) && (current >= this.origin || delta >= 0)) {
                return 0;
            }
            return super.computeLevel(current, delta, ledCount);
        }
    };

    public final double angle;
    public final int maxValue;
    public final int minValue;
    public final int offset;
    public final int origin;
    public final IntRange range;
    private final int slope;
    public final int span;

    public int computeLevel(int current, int delta, int ledCount) {
        // Example for ABSOLUTE, where slope is 0: current 2, delta 30, ledCount 12 gives 30 - 24 =
        // 6.
        return RangesKt.coerceIn(Math.abs(delta) - ((Math.abs(current) - this.slope) * ledCount), (ClosedRange<Integer>) new IntRange(0, ledCount));
    }

    ParameterScale() {
        this(-6, 6, -18, 18, 3.141592653589793d, 0, 1);
    }

    ParameterScale(int limitMin, int limitMax, int minValue, int maxValue, double angle, int offset, int slope) {
        this.origin = 0;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.angle = angle;
        this.offset = offset;
        this.slope = slope;
        this.span = this.maxValue - this.minValue;
        this.range = new IntRange(this.minValue, this.maxValue);
        // ABSOLUTE gets range 0..39, span 39 and extendedRange 0..36, because its offset is -3.
        this.extendedRange = new IntRange(this.minValue, this.maxValue + this.offset);
        this.limits = new IntRange(limitMin, limitMax);
    }

    public final IntRange extendedRange;
    public final IntRange limits;
}
