package app.device;

import com.tellalin.bmap.model.audio.SourceInfo;
import com.tellalin.bmap.model.enums.AudioControlSourceType;

import java.io.IOException;

/**
 * Maps a source report from the device library to a label and a hex-encoded identifier.
 */
public final class AudioSourceMapper {
    public static final DeviceSource toAudioSourceInfo(SourceInfo $this$toAudioSourceInfo) throws IOException {
        Preconditions.checkNotNullParameter($this$toAudioSourceInfo, "$this$toAudioSourceInfo");
        AudioControlSourceType sourceType = $this$toAudioSourceInfo.getSourceType();
        String label;
        switch (sourceType) {
            case UNKNOWN:
                label = "unknown";
                break;
            case NONE:
                label = "none";
                break;
            case BLUETOOTH:
                label = "bluetooth";
                break;
            case AUXILIARY:
                label = "aux";
                break;
            // Any source type not listed here becomes "invalid" rather than failing.
            default:
                label = "invalid";
                break;
        }
        // The identifier is hex-encoded, so each byte becomes two characters; two bytes give four
        // characters.
        return new DeviceSource(label, Hex.toHexString($this$toAudioSourceInfo.getSourceIdentifier()));
    }
}
