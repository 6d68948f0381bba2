/*
 * Carries the address bytes from a disconnect result and defines equality, hash and text on that
 * array alone.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management Disconnect result response.
 *
 * @property macAddress mac address convert form byte array
 */
public final class DeviceManagementDisconnectResultResponse implements BmapResponse{

  public static final Companion COMPANION = new Companion((byte) 0);
  public final byte[] macAddress;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementDisconnectResultResponse) {
        DeviceManagementDisconnectResultResponse
            otherResponse = (DeviceManagementDisconnectResultResponse)other;
        if (Intrinsics.areEqual(macAddress, otherResponse.macAddress)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    byte[] macAddress = this.macAddress;
    // Uses the array's content hash, so every byte and its position count; zero comes only from a
    // null array, which the constructor does not allow.
    int _hashCode = (macAddress != null) ? Arrays.hashCode(macAddress) : 0;
    return _hashCode;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementDisconnectResultResponse(");
    // Arrays.toString prints each byte as a signed decimal, so an address byte 0xFF shows as -1.
    sb.append("macAddress=")
        .append(Arrays.toString(macAddress))
        .append(')');
    return sb.toString();
  }

  public DeviceManagementDisconnectResultResponse(byte[] macAddress) {
    // A null array is rejected here; an empty one is accepted.
    Intrinsics.checkNotNullParameter(macAddress, "macAddress");
    this.macAddress = macAddress;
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
