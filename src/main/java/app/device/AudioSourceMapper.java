/*
 * Turns interval ticks into fresh random audio-source lookups, and converts SourceInfo model
 * objects into DeviceSource. apply ignores the tick and returns a deferred Observable that runs
 * AudioSourceLoader only when subscribed. AudioControl's switchMap subscribes to it once per tick.
 */
package app.device;

import com.tellalin.bmap.model.audio.SourceInfo;
import com.tellalin.bmap.model.enums.AudioControlSourceType;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.io.IOException;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class AudioSourceMapper<T, R> implements Function<T, R> {
    public static final AudioSourceMapper INSTANCE = new AudioSourceMapper();

    @Override
    public final Object apply(Object tick) {
        return Observable.fromCallable((Callable)AudioSourceLoader.INSTANCE);
    }

    /**
     * Maps the source type to a lowercase label, and any enum constant other than the four listed
     * gets "invalid". The identifier is rendered through HexKt.toHexString. A null receiver throws
     * from checkNotNullParameter before the type is read.
     */
    public static final DeviceSource toAudioSourceInfo(SourceInfo $this$toAudioSourceInfo) throws IOException {
        Intrinsics.checkNotNullParameter($this$toAudioSourceInfo, "$this$toAudioSourceInfo");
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
            default:
                label = "invalid";
                break;
        }
        return new DeviceSource(label, HexKt.toHexString($this$toAudioSourceInfo.getSourceIdentifier()));
    }
}
