package app.device;

import java.nio.ByteBuffer;

@SuppressWarnings("ArrayEquality")
public final class SetEncryptedWifiConfig
    extends Packet {

  private final EncryptedNetworkConfig encryptedConfig;

  public SetEncryptedWifiConfig(final EncryptedNetworkConfig encryptedConfig) {
    // The extra byte is the cipher type, so capacity exactly fits the payload. The payload is
    // written as cipher, public key, cipher text, then MAC, and the receiver depends on that order.
    super(FunctionBlock.WIFI, BmapFunction.WIFI_ENCRYPTED_CONFIGURE_NETWORK, 0, Operator.START, ByteBuffer
        .allocate(
            encryptedConfig.cipherText.length + encryptedConfig.publicKey.length +
                encryptedConfig.mac.length + 1)
        .put(encryptedConfig.cipherType.getValue().byteValue())
        .put(encryptedConfig.publicKey)
        .put(encryptedConfig.cipherText)
        .put(encryptedConfig.mac)
        .array(), 12);
    this.encryptedConfig = encryptedConfig;
  }
}
