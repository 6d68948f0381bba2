/*
 * Immutable BmapResponse holding one enabled flag, read through isEnabled(), and an analytics
 * record. The record must be non-null; equality and hash cover both fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCncPersistenceResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final boolean isEnabled;
  public final AnalyticsResponse analyticsResponse;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public SettingsCncPersistenceResponse(boolean isEnabled, AnalyticsResponse analyticsResponse) {
    // A null analytics record throws here before either field is assigned.
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.isEnabled = isEnabled;
    this.analyticsResponse = analyticsResponse;
  }

  /**
   * This is the only reader of the private flag.
   */
  public final boolean isEnabled() {
    return this.isEnabled;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsCncPersistenceResponse
        && this.isEnabled == ((SettingsCncPersistenceResponse) other).isEnabled
        && Intrinsics.areEqual(this.analyticsResponse, ((SettingsCncPersistenceResponse) other).analyticsResponse));
  }

  public int hashCode() {
    // The flag becomes 1 or 0 and is weighted by 31 before the analytics hash is added; for
    // example, true with an analytics hash of 7 gives 38.
    int enabled = this.isEnabled ? 1 : 0;
    if (this.isEnabled) {
      enabled = 1;
    }

    int result = enabled * 31;
    AnalyticsResponse analytics = this.analyticsResponse;
    return result + (analytics != null ? analytics.hashCode() : 0);
  }

  public String toString() {
    return "SettingsCncPersistenceResponse(isEnabled=" + this.isEnabled + ", analyticsResponse=" + this.analyticsResponse + ")";
  }
}
