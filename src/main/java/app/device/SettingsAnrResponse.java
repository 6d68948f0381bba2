/*
 * Immutable BmapResponse pairing the current AnrMode with the supported-modes value from
 * SettingsPackets. Both must be non-null at construction; the hash folds in the level first, then
 * the supported levels.
 */
package app.device;

import com.tellalin.bmap.model.enums.AnrMode;
import com.tellalin.bmap.model.factories.SettingsPackets;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsAnrResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final AnrMode level;
  public final SettingsPackets.SupportedAnrModes supportedLevels;

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b) {
      this();
    }
  }

  /**
   * Returns at the first mismatch: identity, then type (null fails instanceof), then level, with
   * supportedLevels compared last.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SettingsAnrResponse)) {
      return false;
    } else if (!Intrinsics.areEqual(this.level, ((SettingsAnrResponse) obj).level)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.supportedLevels, ((SettingsAnrResponse) obj).supportedLevels);
    }
  }

  public int hashCode() {
    AnrMode level = this.level;
    // The level's hash is weighted by 31 before the supported-levels hash is added.
    int result = ((level != null ? level.hashCode() : 0) * 31);
    SettingsPackets.SupportedAnrModes supportedLevels = this.supportedLevels;
    return result + (supportedLevels != null ? supportedLevels.hashCode() : 0);
  }

  public String toString() {
    return "SettingsAnrResponse(level=" + this.level + ", supportedLevels=" + this.supportedLevels + ")";
  }

  public SettingsAnrResponse(AnrMode level, SettingsPackets.SupportedAnrModes supportedLevels) {
    // Both arguments are checked before assignment, so a null throws before any field is set.
    Intrinsics.checkNotNullParameter(level, "level");
    Intrinsics.checkNotNullParameter(supportedLevels, "supportedLevels");
    this.level = level;
    this.supportedLevels = supportedLevels;
  }
}
