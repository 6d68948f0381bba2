/*
 * Queries the battery level in the STATUS block using GET, no payload.
 */
package app.device;

public final class GetBatteryLevel
    extends Packet {

  public GetBatteryLevel() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_BATTERY_LEVEL, 0, Operator.GET, null, 44);
  }
}
