/*
 * Carries routing address bytes from a routing status reply and derives equality, hash and
 * printing from them. The public constructor stores the array without a null check and the private
 * no-argument one passes null, so code reading the field must allow for null.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management routing status response.
 *
 * @property routingAddress byte array of the routing address
 */
public final class DeviceManagementRoutingStatusResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final byte[] routingAddress;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementRoutingStatusResponse) {
        DeviceManagementRoutingStatusResponse
            otherResponse = (DeviceManagementRoutingStatusResponse)other;
        if (Intrinsics.areEqual(routingAddress, otherResponse.routingAddress)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    byte[] routingAddress = this.routingAddress;
    // Content hash of the bytes, or zero for a null address.
    return routingAddress != null ? Arrays.hashCode(routingAddress) : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementRoutingStatusResponse(");
    // Arrays.toString prints null for a null array, otherwise each byte as a signed decimal.
    sb.append("routingAddress=")
        .append(Arrays.toString(routingAddress))
        .append(')');
    return sb.toString();
  }

  private DeviceManagementRoutingStatusResponse() {
    this(null);
  }

  public DeviceManagementRoutingStatusResponse(byte[] routingAddress) {
    // Stores the caller's array itself.
    this.routingAddress = routingAddress;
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
