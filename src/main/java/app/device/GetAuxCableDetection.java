/*
 * Queries aux cable detection in the STATUS block using GET, no payload.
 */
package app.device;

public final class GetAuxCableDetection
    extends Packet {
  public GetAuxCableDetection() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_AUX_CABLE_DETECTION, 0, Operator.GET, null, 44);
  }
}
