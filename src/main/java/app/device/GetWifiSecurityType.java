/*
 * Sends a WIFI security-type request using START, with the network name as the UTF-8 payload.
 */
package app.device;

import java.nio.charset.Charset;

public final class GetWifiSecurityType
    extends Packet {

  private final String networkName;

  public GetWifiSecurityType(final String networkName) {
    // A null network name throws NullPointerException here.
    super(FunctionBlock.WIFI, BmapFunction.WIFI_GET_SECURITY_TYPE, 0, Operator.START, networkName.getBytes
        (Charset.forName("UTF-8")), 12);
    this.networkName = networkName;
  }
}
