/*
 * Holds the audio source a product reports: its type, an identifier byte array and the set of
 * supported sources. The constructor rejects null for all three, and hashCode and toString combine
 * all three fields.
 */
package app.device;

import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.model.factories.AudioManagementPackets;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class AudioManagementSourceResponse implements BmapResponse {

  public static final Companion companion = new Companion((byte) 0);
  public final AudioControlSourceType sourceType;
  /**
   * The constructor stores the array as passed, so later changes the caller makes to its bytes
   * show through this field.
   */
  public final byte[] sourceIdentifier;
  public final AudioManagementPackets.SupportedAudioSources supportedSources;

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

  public AudioManagementSourceResponse(AudioControlSourceType sourceType, byte[] sourceIdentifier, AudioManagementPackets.SupportedAudioSources supportedSources) {
    super();

    Intrinsics.checkNotNullParameter(sourceType, "sourceType");
    Intrinsics.checkNotNullParameter(sourceIdentifier, "sourceIdentifier");
    Intrinsics.checkNotNullParameter(supportedSources, "supportedSources");
    this.sourceType = sourceType;
    this.sourceIdentifier = sourceIdentifier;
    this.supportedSources = supportedSources;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioManagementSourceResponse) {
        AudioManagementSourceResponse that = (AudioManagementSourceResponse) other;
        if (Intrinsics.areEqual(sourceType, that.sourceType)
            && Intrinsics.areEqual(sourceIdentifier, that.sourceIdentifier)
            && Intrinsics.areEqual(supportedSources, that.supportedSources)) {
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
    AudioControlSourceType type = sourceType;
    int hash = (type != null ? type.hashCode() : 0) * 31;
    byte[] identifier = sourceIdentifier;
    // Arrays.hashCode hashes the identifier by its bytes, so two arrays with equal contents add
    // the same amount. Example: type hash a, identifier hash b and sources hash c give (a * 31 +
    // b) * 31 + c.
    hash = (hash + (identifier != null ? Arrays.hashCode(identifier) : 0)) * 31;
    AudioManagementPackets.SupportedAudioSources
            sources = supportedSources;
    hash += sources != null ? sources.hashCode() : 0;
    return hash;
  }

  @Override
  public final String toString() {
    // Arrays.toString prints the identifier's bytes, for example [1, 2], rather than the array's
    // identity.
    return "AudioManagementSourceResponse(sourceType=" + sourceType + ", sourceIdentifier="
            + Arrays.toString(sourceIdentifier) + ", supportedSources=" + supportedSources + ")";
  }
}
