/*
 * Holds routing address bytes from a routing result reply, with equality, hash and text derived
 * from that array. Unlike most sibling responses, its constructor does no null check, so the field
 * may be null.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management routing result response message.
 *
 * @property routingAddress byte array of the routing address
 */
public final class DeviceManagementRoutingResultResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final byte[] routingAddress;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementRoutingResultResponse) {
        DeviceManagementRoutingResultResponse
            otherResponse = (DeviceManagementRoutingResultResponse)other;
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
    // A null address hashes to zero; otherwise the content hash of the bytes is used.
    return routingAddress != null ? Arrays.hashCode(routingAddress) : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementRoutingResultResponse(");
    // A null address prints as the text null through Arrays.toString.
    sb.append("routingAddress=")
        .append(Arrays.toString(routingAddress))
        .append(')');
    return sb.toString();
  }

  private DeviceManagementRoutingResultResponse() {
    // Private, and delegates with a null address, so the instance it builds holds a null field.
    this(null);
  }

  public DeviceManagementRoutingResultResponse(byte[] routingAddress) {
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
