/*
 * Immutable BmapResponse that carries a decoded supported-audio-controls value to whoever consumes
 * parsed responses. Its Companion has only a private constructor and no members.
 */
package app.device;

import com.tellalin.bmap.model.factories.AudioManagementPackets;

/**
 * AUDIO_MANAGEMENT CONTROL status: the mask of supported audio controls.
 */
public final class SupportedAudioControlsResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion companion = new Companion();
  public final AudioManagementPackets.SupportedAudioControls supportedAudioControls;

  public SupportedAudioControlsResponse(AudioManagementPackets.SupportedAudioControls supportedAudioControls) {
    this.supportedAudioControls = supportedAudioControls;
  }
}
