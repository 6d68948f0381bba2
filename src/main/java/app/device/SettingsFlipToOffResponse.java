/*
 * Immutable BmapResponse pairing an enabled flag, read through isEnabled(), with a non-null
 * analytics record; equality and hash cover both fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFlipToOffResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final boolean isEnabled;
  public final AnalyticsResponse analyticsResponse;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  /**
   * This is the only reader of the private flag.
   */
  public final boolean isEnabled() {
    return this.isEnabled;
  }

  public SettingsFlipToOffResponse(boolean isEnabled, AnalyticsResponse analyticsResponse) {
    // A null analytics record throws here before any field is assigned.
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.isEnabled = isEnabled;
    this.analyticsResponse = analyticsResponse;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsFlipToOffResponse
        && this.isEnabled == ((SettingsFlipToOffResponse) other).isEnabled
        && Intrinsics.areEqual(this.analyticsResponse, ((SettingsFlipToOffResponse) other).analyticsResponse));
  }

  public int hashCode() {
    // The flag counts as 1 or 0 and is multiplied by 31 before the analytics hash is added, so
    // false with an analytics hash of 4 gives 4.
    int enabled = this.isEnabled ? 1 : 0;
    if (this.isEnabled) {
      enabled = 1;
    }

    int result = enabled * 31;
    AnalyticsResponse analytics = this.analyticsResponse;
    return result + (analytics != null ? analytics.hashCode() : 0);
  }

  public String toString() {
    return "SettingsFlipToOffResponse(isEnabled=" + this.isEnabled + ", analyticsResponse=" + this.analyticsResponse + ")";
  }
}
