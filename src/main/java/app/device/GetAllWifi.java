/*
 * Requests all Wi-Fi values: WIFI block, START operator, no payload.
 */
package app.device;

public final class GetAllWifi
    extends Packet {

  public GetAllWifi() {
    super(FunctionBlock.WIFI, BmapFunction.WIFI_GET_ALL, 0, Operator.START, null, 44);
  }
}
