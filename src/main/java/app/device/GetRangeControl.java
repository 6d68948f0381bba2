/*
 * Builds a SETTINGS_RANGE_CONTROL packet with operator GET and a null payload.
 */
package app.device;

public final class GetRangeControl extends Packet {
    public GetRangeControl() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_RANGE_CONTROL, 0, Operator.GET, (byte[]) null, 44);
    }
}
