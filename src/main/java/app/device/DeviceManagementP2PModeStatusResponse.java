/*
 * Holds the peer-to-peer connection type from a device management mode status reply and bases
 * equality, hash and printing on that single value.
 */
package app.device;

import com.tellalin.bmap.model.enums.P2PConnectionType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management P2P mode status code response
 *
 * @property connectionType see {@link P2PConnectionType} for details.
 */
public final class DeviceManagementP2PModeStatusResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  /**
   * Final and checked non-null at construction, so each instance built by the constructor carries
   * a connection type.
   */
  public final P2PConnectionType connectionType;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof DeviceManagementP2PModeStatusResponse) {
        DeviceManagementP2PModeStatusResponse
            otherResponse = (DeviceManagementP2PModeStatusResponse)other;
        // Intrinsics.areEqual falls back to the type's equals, so two responses match when their
        // connection types are equal.
        if (Intrinsics.areEqual(connectionType, otherResponse.connectionType)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    P2PConnectionType connectionType = this.connectionType;
    // The null branch yields zero but does not occur for instances made by the constructor.
    return connectionType != null ? connectionType.hashCode() : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementP2PModeStatusResponse(");
    sb.append("connectionType=")
        .append(connectionType)
        .append(')');
    return sb.toString();
  }

  public DeviceManagementP2PModeStatusResponse(P2PConnectionType connectionType) {
    // Throws before assignment if the type is null.
    Intrinsics.checkNotNullParameter(connectionType, "connectionType");
    this.connectionType = connectionType;
  }

  public final static class Companion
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
