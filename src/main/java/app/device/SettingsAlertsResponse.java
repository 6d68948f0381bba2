/*
 * Immutable BmapResponse holding two flags, ringtone enabled and haptics enabled, with equality
 * and hash over both.
 */
package app.device;

public final class SettingsAlertsResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final boolean ringtoneEnabled;
  public final boolean hapticsEnabled;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public SettingsAlertsResponse(boolean ringtoneEnabled, boolean hapticsEnabled) {
    this.ringtoneEnabled = ringtoneEnabled;
    this.hapticsEnabled = hapticsEnabled;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsAlertsResponse
        && this.ringtoneEnabled == ((SettingsAlertsResponse) other).ringtoneEnabled
        && this.hapticsEnabled == ((SettingsAlertsResponse) other).hapticsEnabled);
  }

  public int hashCode() {
    // Each flag maps to 1 or 0, and the ringtone flag is weighted by 31, so the four cases hash to
    // 0, 1, 31 and 32; for example, ringtone on with haptics off gives 31.
    int ringtone = this.ringtoneEnabled ? 1 : 0;
    if (this.ringtoneEnabled) {
      ringtone = 1;
    }

    int result = ringtone * 31;
    boolean hapticsEnabled = this.hapticsEnabled;
    int haptics = hapticsEnabled ? 1 : 0;
    if (hapticsEnabled) {
      haptics = 1;
    }

    return result + haptics;
  }

  public String toString() {
    return "SettingsAlertsResponse(ringtoneEnabled=" + this.ringtoneEnabled + ", hapticsEnabled=" + this.hapticsEnabled + ")";
  }
}
