/*
 * Builds the network-configuration request: the constructor packs the given name, password and
 * security type into a 97-byte payload and keeps the info object.
 */
package app.device;

import com.tellalin.bmap.model.wifi.NetworkConfigInfo;

import java.nio.charset.Charset;

/**
 * WIFI CONFIGURE_NETWORK START; payload in the fixed layout MitigationCrypto encrypts for the
 * encrypted variant: SSID in bytes 0-31, security type at byte 32, password from byte 33 (64
 * bytes), zero-padded.
 */
public final class SetNetworkConfigPacket extends Packet {

  private final NetworkConfigInfo networkConfigInfo;

  public SetNetworkConfigPacket(final NetworkConfigInfo networkConfigInfo) {
    // The payload is built before the super call, so it is complete when Packet receives it.
    super(FunctionBlock.WIFI, BmapFunction.WIFI_CONFIGURE_NETWORK, 0, Operator.START, configBytes(networkConfigInfo), 12);
    this.networkConfigInfo = networkConfigInfo;
  }

  private static byte[] configBytes(final NetworkConfigInfo networkConfigInfo) {
    byte[] ssidBytes = networkConfigInfo.getNetworkName().getBytes(Charset.forName("UTF-8"));
    byte[] pskBytes = networkConfigInfo.getNetworkPassword().getBytes(Charset.forName("UTF-8"));
    // Bytes the copies leave untouched stay zero. An SSID of "home" fills bytes 0 to 3 and bytes 4
    // to 31 stay 0. A password longer than 64 bytes runs past the array, and arraycopy throws
    // IndexOutOfBoundsException.
    byte[] configBytes = new byte[97];
    System.arraycopy(ssidBytes, 0, configBytes, 0, ssidBytes.length);
    System.arraycopy(pskBytes, 0, configBytes, 33, pskBytes.length);
    // Written after both copies, so byte 32 always holds the security type.
    configBytes[32] = networkConfigInfo.getWifiSecurityType().getValue().byteValue();
    return configBytes;
  }
}
