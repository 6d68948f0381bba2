/*
 * Holds an audio status value together with a track position, and compares, hashes and prints them
 * by those two fields. The constructor rejects a null status but accepts any int position.
 */
package app.device;

import com.tellalin.bmap.model.enums.AudioStatusValue;
import kotlin.jvm.internal.Intrinsics;

public final class AudioManagementStatusResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }

    /**
     * Only delegates to the private constructor, and the marker value is ignored.
     */
    public Companion(byte marker) {
      this();
    }
  }

  public static final Companion companion = new Companion((byte) 0);
  public final AudioStatusValue audioStatusValue;
  public final int trackPosition;

  public AudioManagementStatusResponse(AudioStatusValue audioStatusValue, int trackPosition) {
    super();

    Intrinsics.checkNotNullParameter(audioStatusValue, "audioStatusValue");
    this.audioStatusValue = audioStatusValue;
    this.trackPosition = trackPosition;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioManagementStatusResponse) {
        AudioManagementStatusResponse that = (AudioManagementStatusResponse) other;
        if (Intrinsics.areEqual( audioStatusValue,
                that.audioStatusValue) && ( trackPosition
                == that.trackPosition)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    AudioStatusValue status = audioStatusValue;
    // Example: a status that hashes to 7 with trackPosition 120 gives 7 * 31 + 120 = 337. The null
    // branch is never reached, because the constructor rejects a null status.
    int hash = (status != null ? status.hashCode() : 0) * 31 + trackPosition;
    return hash;
  }

  @Override
  public final String toString() {
    return "AudioManagementStatusResponse(audioStatusValue=" + audioStatusValue
            + ", trackPosition=" +  trackPosition + ")";
  }
}
