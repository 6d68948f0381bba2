/*
 * Sends a WIFI available-networks request using START, with no payload.
 */
package app.device;

public final class GetAvailableWifiNetworks
    extends Packet {

  public GetAvailableWifiNetworks() {
    super(FunctionBlock.WIFI, BmapFunction.WIFI_AVAILABLE_NETWORKS, 0, Operator.START, null, 44);
  }
}
