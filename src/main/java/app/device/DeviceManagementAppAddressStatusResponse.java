/*
 * Holds a device's app address as an already formatted text string and gives it value semantics,
 * so two responses compare, hash and print by that one string. Construction goes through the
 * public constructor, which rejects a null string.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * App Address status response
 *
 * @property formattedMacAddress mac address converted to string format
 */
public final class DeviceManagementAppAddressStatusResponse implements BmapResponse {

  /**
   * Shared companion instance; its class holds nothing but constructors.
   */
  public static final Companion COMPANION = new Companion((byte) 0);
  public final String formattedMacAddress;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof DeviceManagementAppAddressStatusResponse) {
        DeviceManagementAppAddressStatusResponse
            otherResponse = (DeviceManagementAppAddressStatusResponse)other;
        if (Intrinsics.areEqual(formattedMacAddress, otherResponse.formattedMacAddress)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    String formattedMacAddress = this.formattedMacAddress;
    // The zero branch for null stays even though the constructor forbids a null string, so in
    // practice the hash is the string's own hash.
    return formattedMacAddress != null ? formattedMacAddress.hashCode() : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementAppAddressStatusResponse(");
    sb.append("formattedMacAddress=")
        .append(formattedMacAddress)
        .append(')');
    return sb.toString();
  }

  public DeviceManagementAppAddressStatusResponse(String formattedMacAddress) {
    Intrinsics.checkNotNullParameter(formattedMacAddress, "formattedMacAddress");
    this.formattedMacAddress = formattedMacAddress;
  }

  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(byte marker)
    {
      this();
    }
  }

}
