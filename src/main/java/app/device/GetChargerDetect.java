/*
 * Queries charger detection in the STATUS block using GET, no payload.
 */
package app.device;

public final class GetChargerDetect
    extends Packet {

  public GetChargerDetect() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_CHARGER_DETECT, 0, Operator.GET, null, 44);
  }
}
