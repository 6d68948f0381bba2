/*
 * Result of removing a device: the removed device's address bytes and an analytics response, with
 * equals, hashCode and toString built from both in that order. Both arguments must be non-null and
 * are kept as passed in.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management remove device result response.
 *
 * @property macAddress mac address converted from byte array
 * @property analyticsResponse analytics response object see {@link AnalyticsResponse} for details.
 */
public final class DeviceManagementRemoveDeviceResultResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final byte[] macAddress;
  public final AnalyticsResponse analyticsResponse;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementRemoveDeviceResultResponse) {
        DeviceManagementRemoveDeviceResultResponse
            otherResponse = (DeviceManagementRemoveDeviceResultResponse)other;
        if (Intrinsics.areEqual(macAddress, otherResponse.macAddress) && Intrinsics.areEqual(analyticsResponse, otherResponse.analyticsResponse)) {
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
    // The address content hash is scaled by 31 and the analytics hash added: address hash 4 and
    // analytics hash 7 give 4 * 31 + 7 = 131.
    int _hashCode = (macAddress != null
        ? Arrays.hashCode(macAddress) : 0) * 31;
    AnalyticsResponse analyticsResponse = this.analyticsResponse;
    // Stays zero when analytics is null, a state the constructor does not allow.
    if (analyticsResponse != null) {
      analyticsHash = analyticsResponse.hashCode();
    }

    return _hashCode + analyticsHash;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementRemoveDeviceResultResponse(");
    // Address bytes print through Arrays.toString as a bracketed, comma-separated list of signed
    // values.
    sb.append("macAddress=")
        .append(Arrays.toString(macAddress))
        .append(", ")
        .append("analyticsResponse=")
        .append(analyticsResponse)
        .append(')');
    return sb.toString();
  }

  public DeviceManagementRemoveDeviceResultResponse(byte[] macAddress, AnalyticsResponse analyticsResponse) {
    // The address is checked first, so a call with both arguments null reports the address.
    Intrinsics.checkNotNullParameter(macAddress, "macAddress");
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.macAddress = macAddress;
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
