/*
 * Builds a SETTINGS_ON_HEAD_DETECTION packet with operator GET and a null payload.
 */
package app.device;

public final class GetOnHeadDetection extends Packet {
    public GetOnHeadDetection() {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ON_HEAD_DETECTION, 0, Operator.GET, (byte[]) null, 44);
    }
}
