/*
 * Immutable BmapResponse holding a single enabled flag, read through isEnabled(); equality
 * compares the flag, and the hash is 1 for true and 0 for false.
 */
package app.device;

public final class SettingsConversationModeResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final boolean isEnabled;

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

  public SettingsConversationModeResponse(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  /**
   * Checks identity first, then type (null fails instanceof), then the flag.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SettingsConversationModeResponse)) {
      return false;
    } else {
      return this.isEnabled == ((SettingsConversationModeResponse) other).isEnabled;
    }
  }

  public int hashCode() {
    int enabled = this.isEnabled ? 1 : 0;
    if (this.isEnabled) {
      enabled = 1;
    }
    return enabled;
  }

  public String toString() {
    return "SettingsConversationModeResponse(isEnabled=" + this.isEnabled + ")";
  }
}
