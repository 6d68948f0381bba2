/*
 * Immutable BmapResponse carrying a current level with a minimum and a maximum as plain ints; the
 * constructor stores all three as given, with no range checks.
 */
package app.device;

public final class SettingsBassControlResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final int currentLevel;
  public final int minLevel;
  public final int maxLevel;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public SettingsBassControlResponse(int currentLevel, int minLevel, int maxLevel) {
    this.currentLevel = currentLevel;
    this.minLevel = minLevel;
    this.maxLevel = maxLevel;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsBassControlResponse
        && this.currentLevel == ((SettingsBassControlResponse) other).currentLevel
        && this.minLevel == ((SettingsBassControlResponse) other).minLevel
        && this.maxLevel == ((SettingsBassControlResponse) other).maxLevel);
  }

  public int hashCode() {
    // Example: current 2, min 0 and max 10 hash to (2*31+0)*31+10 = 1932.
    return (this.currentLevel * 31 + this.minLevel) * 31 + this.maxLevel;
  }

  public String toString() {
    return "SettingsBassControlResponse(currentLevel=" + this.currentLevel + ", minLevel=" + this.minLevel + ", maxLevel=" + this.maxLevel + ")";
  }
}
