/*
 * Sends a WIFI remove-network request using START, with the network name as the UTF-8 payload.
 */
package app.device;

import java.nio.charset.Charset;

public final class RemoveWifiNetwork
    extends Packet {

  private final String networkName;

  public RemoveWifiNetwork(final String networkName) {
    // A null network name throws NullPointerException here.
    super(FunctionBlock.WIFI, BmapFunction.WIFI_REMOVE_NETWORK, 0, Operator.START, networkName.getBytes
        (Charset.forName("UTF-8")), 12);
    this.networkName = networkName;
  }
}
