/*
 * Immutable holder for an encrypted network configuration: a cipher type plus public-key,
 * ciphertext and MAC byte arrays, all required non-null at construction. It supplies data-class
 * style equals, hashCode and toString. hashCode and toString read the arrays by content through
 * Arrays, and the arrays are kept as passed in, not copied.
 */
package app.device;

import com.tellalin.bmap.model.enums.CipherType;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptedNetworkConfig {

  public final CipherType cipherType;
  public final byte[] publicKey;
  public final byte[] cipherText;
  public final byte[] mac;

  public EncryptedNetworkConfig(CipherType cipherType, byte[] publicKey, byte[] cipherText,
      byte[] mac) {
    Intrinsics.checkNotNullParameter(cipherType, "cipherType");
    Intrinsics.checkNotNullParameter(publicKey, "publicKey");
    Intrinsics.checkNotNullParameter(cipherText, "cipherText");
    Intrinsics.checkNotNullParameter(mac, "mac");

    this.cipherType = cipherType;
    this.publicKey = publicKey;
    this.cipherText = cipherText;
    this.mac = mac;
  }

  @Override
  public final boolean equals(Object other) {
    // Identity returns true at once; otherwise all four fields must match under
    // Intrinsics.areEqual, and null or another type gives false.
    if (this != other) {
      if (other instanceof EncryptedNetworkConfig) {
        EncryptedNetworkConfig config = (EncryptedNetworkConfig) other;
        if (Intrinsics.areEqual(this.cipherType, config.cipherType) && Intrinsics.areEqual(
            this.publicKey, config.publicKey) && Intrinsics.areEqual(this.cipherText,
            config.cipherText) && Intrinsics.areEqual(this.mac, config.mac)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Folds the four fields in order with a 31 multiplier. With all three arrays empty, each
    // Arrays.hashCode is 1, giving ((h*31 + 1)*31 + 1)*31 + 1, where h is the cipher type's hash.
    CipherType type = this.cipherType;
    int hash = (type != null ? type.hashCode() : 0) * 31;
    byte[] bytes = this.publicKey;
    hash = (hash + (bytes != null ? Arrays.hashCode(bytes) : 0)) * 31;
    bytes = this.cipherText;
    hash = (hash + (bytes != null ? Arrays.hashCode(bytes) : 0)) * 31;
    bytes = this.mac;
    int macHash = 0;
    if (bytes != null) {
      macHash = Arrays.hashCode(bytes);
    }

    return hash + macHash;
  }

  @Override
  public final String toString() {
    // Arrays.toString prints the byte values of the key, ciphertext and MAC.
    return "EncryptedNetworkConfig(cipherType=" + this.cipherType + ", publicKey=" + Arrays.toString(
        this.publicKey) + ", cipherText=" + Arrays.toString(this.cipherText) + ", mac="
        + Arrays.toString(this.mac) + ")";
  }
}
