/*
 * Response holding whether the device is in pairing mode together with an analytics response, with
 * value semantics over both. The analytics response is the only null-checked field, since the flag
 * is a primitive.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management Pairing mode status response message.
 *
 * @property analyticsResponse see {@link AnalyticsResponse} for details.
 * @property isInPairingMode boolean indicating if in pairing mode or not
 */
public final class DeviceManagementPairingModeStatusResultResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final boolean isInPairingMode;
  public final AnalyticsResponse analyticsResponse;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof  DeviceManagementPairingModeStatusResultResponse) {
        DeviceManagementPairingModeStatusResultResponse
            otherResponse = (DeviceManagementPairingModeStatusResultResponse)other;
        // Equal only when the flags match and the analytics responses are equal by areEqual.
        if (isInPairingMode == otherResponse.isInPairingMode && Intrinsics.areEqual(analyticsResponse, otherResponse.analyticsResponse)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    boolean pairingMode = isInPairingMode;
    // The flag counts as 1 when set and 0 when clear, then is scaled by 31: with an analytics hash
    // of 5, true hashes to 31 + 5 = 36 and false to 5.
    byte pairingModeHash = 0;
    if (pairingMode) {
      pairingModeHash = 1;
    }

    AnalyticsResponse analyticsResponse = this.analyticsResponse;
    return pairingModeHash * 31 + (analyticsResponse != null
        ? analyticsResponse.hashCode() : 0);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementPairingModeStatusResultResponse(");
    // A set flag prints as DeviceManagementPairingModeStatusResultResponse(isInPairingMode=true,
    // analyticsResponse=...).
    sb.append("isInPairingMode=")
        .append(isInPairingMode)
        .append(", ")
        .append("analyticsResponse=")
        .append(analyticsResponse)
        .append(')');
    return sb.toString();
  }

  public DeviceManagementPairingModeStatusResultResponse(boolean isInPairingMode, AnalyticsResponse analyticsResponse) {
    // Checks the analytics argument before assigning either field.
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.isInPairingMode = isInPairingMode;
    this.analyticsResponse = analyticsResponse;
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
