/*
 * Immutable result type for an audio control reply, holding the control value the device reports;
 * the empty Companion serves only as a static holder.
 */
package app.device;

import com.tellalin.bmap.model.enums.AudioControlValue;

/**
 * AUDIO_MANAGEMENT CONTROL result: the control value the device ran.
 */
public final class AudioControlResult implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion companion = new Companion();
  public final AudioControlValue audioControlValue;

  public AudioControlResult(AudioControlValue audioControlValue) {
    this.audioControlValue = audioControlValue;
  }
}
