/*
 * Wraps the list of music share modes from a device management connect status reply and gives it
 * value semantics: equality, hash and text all come from that list alone.
 */
package app.device;

import com.tellalin.bmap.model.enums.MusicShareMode;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management connect status codes
 *
 * @property musicShareModes list of music share modes. See {@link MusicShareMode} for details.
 */
public final class DeviceManagementConnectStatusResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  /**
   * The caller's list instance is kept, so changes the caller later makes to it show up here and
   * in equals and hashCode.
   */
  public final ArrayList<MusicShareMode> musicShareModes;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof DeviceManagementConnectStatusResponse) {
        DeviceManagementConnectStatusResponse
            otherResponse = (DeviceManagementConnectStatusResponse)other;
        if (Intrinsics.areEqual(musicShareModes, otherResponse.musicShareModes)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    ArrayList musicShareModes = this.musicShareModes;
    // Delegates to the list's own hash, which depends on element order and each mode's hash; null
    // gives zero.
    return musicShareModes != null ? musicShareModes.hashCode() : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementConnectStatusResponse(");
    sb.append("musicShareModes=")
        .append(musicShareModes)
        .append(')');
    return sb.toString();
  }

  /**
   * Rejects a null list; an empty list is accepted.
   */
  public DeviceManagementConnectStatusResponse(ArrayList<MusicShareMode> musicShareModes) {
    Intrinsics.checkNotNullParameter(musicShareModes, "musicShareModes");
    this.musicShareModes = musicShareModes;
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
