/*
 * Value holder for a disconnect-in-progress report: the host's address bytes, the reason code and
 * an analytics response. All three must be non-null at construction, and equals, hashCode and
 * toString walk the fields in that same order. Unlike the other two fields, the address is private
 * and this class has no getter for it, so outside code sees it only through toString.
 */
package app.device;

import com.tellalin.bmap.model.enums.DisconnectReasonCode;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management disconnect processing response.
 *
 * @property macAddress mac address of the host mac
 * @property reason disconnect reason. See {@link DisconnectReasonCode} for details.
 * @property analyticsResponse see {@link AnalyticsResponse} for details.
 */
public final class DeviceManagementDisconnectProcessingResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  private final byte[] macAddress;
  public final DisconnectReasonCode reason;
  public final AnalyticsResponse analyticsResponse;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementDisconnectProcessingResponse) {
        DeviceManagementDisconnectProcessingResponse
            otherResponse = (DeviceManagementDisconnectProcessingResponse)other;
        if (Intrinsics.areEqual(macAddress, otherResponse.macAddress) && Intrinsics.areEqual(reason, otherResponse.reason) && Intrinsics.areEqual(analyticsResponse, otherResponse.analyticsResponse)) {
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
    int analyticsHash = 0;
    // Fields are folded with multiplier 31 in declaration order: address hash 2, reason hash 3 and
    // analytics hash 5 give (2 * 31 + 3) * 31 + 5 = 2020.
    int hash = (macAddress != null
        ? Arrays.hashCode(macAddress) : 0) * 31;
    DisconnectReasonCode reason = this.reason;
    // The null branches are not reached through the public constructor, but they keep the hash
    // defined for every field state.
    hash = (hash + (reason != null ? reason.hashCode() : 0)) * 31;
    AnalyticsResponse analyticsResponse = this.analyticsResponse;
    if (analyticsResponse != null) {
      analyticsHash = analyticsResponse.hashCode();
    }
    return hash + analyticsHash;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementDisconnectProcessingResponse(");
    sb.append("macAddress=")
        .append(Arrays.toString(macAddress))
        .append(", ")
        .append("reason=")
        .append(reason)
        .append(", ")
        .append("analyticsResponse=")
        .append(analyticsResponse)
        .append(')');
    return sb.toString();
  }

  /**
   * Arguments are null-checked in order, so the first null among address, reason and analytics is
   * the one reported.
   */
  public DeviceManagementDisconnectProcessingResponse(byte[] macAddress, DisconnectReasonCode reason, AnalyticsResponse analyticsResponse)
  {
    Intrinsics.checkNotNullParameter(macAddress, "macAddress");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.macAddress = macAddress;
    this.reason = reason;
    this.analyticsResponse = analyticsResponse;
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
