/*
 * Response carrying a connected device's address bytes plus an analytics response, with equality,
 * hashing and text output built from both fields. Both values must be non-null at construction and
 * are stored as passed in, so the array is the caller's own instance.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management connect message response.
 *
 * @property macAddress Mac address of connected device
 * @property analyticsResponse analytics response object. See {@link AnalyticsResponse} for details.
 */
public final class DeviceManagementConnectResultResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final byte[] macAddress;
  public final AnalyticsResponse analyticsResponse;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DeviceManagementConnectResultResponse) {
        DeviceManagementConnectResultResponse
            otherConnectResult = (DeviceManagementConnectResultResponse)other;
        if (Intrinsics.areEqual(macAddress, otherConnectResult.macAddress) &&
                Intrinsics.areEqual(
                    analyticsResponse, otherConnectResult.analyticsResponse)) {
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
    // The address hash is multiplied by 31 before the analytics hash is added, so field order
    // matters; an address hash of 2 and an analytics hash of 5 give 2 * 31 + 5 = 67.
    int macAddressHash = (macAddress != null ? Arrays.hashCode(macAddress) : 0) * 31;
    AnalyticsResponse analyticsResponse = this.analyticsResponse;
    int analyticResponseHash = analyticsResponse != null ? analyticsResponse.hashCode() : 0;
    return macAddressHash + analyticResponseHash;
  }

  @Override
  public final String toString() {
    // Output reads DeviceManagementConnectResultResponse(macAddress=[...], analyticsResponse=...),
    // with the array printed element by element through Arrays.toString.
    StringBuilder connectResultMessage =
        new StringBuilder("DeviceManagementConnectResultResponse(");
    connectResultMessage.append("macAddress=");
    connectResultMessage.append(Arrays.toString(macAddress));
    connectResultMessage.append(", analyticsResponse=");
    connectResultMessage.append(analyticsResponse);
    connectResultMessage.append(')');
    return connectResultMessage.toString();
  }

  public DeviceManagementConnectResultResponse(
                                              byte[] macAddress,
                                              AnalyticsResponse analyticsResponse) {
    // Both checks run before any field is assigned, so a null argument fails construction and
    // never leaves a half-filled object.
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
