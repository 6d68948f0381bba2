/*
 * Holds one now-playing metadata update, an attribute plus its text, and builds it from a packet.
 * Companion.parse first checks that the packet's function is AUDIO_MANAGEMENT_NOW_PLAYING. It then
 * reads the attribute from the first payload byte, decodes the remaining bytes as UTF-8 text and
 * passes both to the constructor. equals, hashCode and toString are all based on these two fields.
 */
package app.device;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import com.tellalin.bmap.model.enums.NowPlayingAttribute;
import kotlin.jvm.internal.Intrinsics;

public final class AudioManagementNowPlayingStatusResponse implements BmapResponse {

  public static final Companion companion = new Companion((byte) 0);

  /** The updated metadata attribute. */
  public final NowPlayingAttribute updateAttribute;
  /** The updated metadata. */
  public final String metadataUpdate;

  public static final class Companion {

    /**
     * Parses the data in the packet as a AudioManagementNowPlayingStatusResponse.
     *
     * @throws IllegalArgumentException if this is not the correct packet type to parse
     */
    public static AudioManagementNowPlayingStatusResponse parse(Packet packet) {
      // A null packet fails here with an exception before its function or payload is read.
      Intrinsics.checkNotNullParameter(packet, "packet");
      boolean isNowPlayingPacket;
      if (packet.function == BmapFunction.AUDIO_MANAGEMENT_NOW_PLAYING) {
        isNowPlayingPacket = true;
      } else {
        isNowPlayingPacket = false;
      }

      // Any other function is rejected with IllegalArgumentException before the payload is
      // touched, so the payload layout below is assumed only for now-playing packets.
      if (!isNowPlayingPacket) {
        throw new IllegalArgumentException("Failed requirement.".toString());
      } else {
        byte[] data = packet.payload;
        // The payload must hold at least one byte, because an empty payload makes data[0] throw
        // ArrayIndexOutOfBoundsException.
        NowPlayingAttribute attribute = NowPlayingAttribute.getByValue(data[0]);
        // If the first byte matches no attribute, getByValue returns null and parsing stops here
        // with an exception.
        Intrinsics.checkNotNullExpressionValue(attribute, "NowPlayingAttribute.getByValue(data[0])");

        // The rest of the payload is the UTF-8 encoded metadata
        String metadata;
        // Example: a 5-byte payload yields the text of bytes 1 to 4, and a 1-byte payload yields
        // an empty string.
        metadata = new String(ArraysKt.copyOfRange(data, 1, data.length), Charsets.UTF_8);

        return new AudioManagementNowPlayingStatusResponse(attribute, metadata);
      }
    }

    private Companion() {

    }

    /**
     * Only delegates to the private constructor, and the marker value is ignored.
     */
    public Companion(byte marker) {
      this();
    }
  }

  public AudioManagementNowPlayingStatusResponse(NowPlayingAttribute updateAttribute, String metadataUpdate) {
    super();

    Intrinsics.checkNotNullParameter(updateAttribute, "updateAttribute");
    Intrinsics.checkNotNullParameter(metadataUpdate, "metadataUpdate");
    this.updateAttribute = updateAttribute;
    this.metadataUpdate = metadataUpdate;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioManagementNowPlayingStatusResponse) {
        AudioManagementNowPlayingStatusResponse that = (AudioManagementNowPlayingStatusResponse) other;
        if (Intrinsics.areEqual(updateAttribute,
                that.updateAttribute) && Intrinsics.areEqual(
                metadataUpdate, that.metadataUpdate)) {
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
    NowPlayingAttribute attribute = updateAttribute;
    // The result is attributeHash * 31 + textHash. The null branches are never taken, since the
    // constructor rejects nulls and the fields are final.
    int hash = (attribute != null ? attribute.hashCode() : 0) * 31;
    String metadata = metadataUpdate;
    hash += metadata != null ? metadata.hashCode() : 0;
    return hash;
  }

  @Override
  public final String toString() {
    return "AudioManagementNowPlayingStatusResponse(updateAttribute=" + updateAttribute
            + ", metadataUpdate=" + metadataUpdate + ")";
  }
}
