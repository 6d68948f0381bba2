/*
 * Converts each SourceInfo from the device's source-info relay into the app's source model through
 * AudioSourceMapper; getSourceInfo applies the shared INSTANCE after SourceInfoSelector. apply may
 * declare IOException because RxJava's Function allows checked exceptions.
 */
package app.device;

import com.tellalin.bmap.model.audio.SourceInfo;

import java.io.IOException;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SourceInfoConverter<T, R> implements Function<T, R> {
    public static final SourceInfoConverter INSTANCE = new SourceInfoConverter<>();

    SourceInfoConverter() {
    }

    @Override
    public final Object apply(Object value) throws IOException {
        SourceInfo sourceInfo = (SourceInfo) value;
        Intrinsics.checkParameterIsNotNull(sourceInfo, "sourceInfo");
        return AudioSourceMapper.toAudioSourceInfo(sourceInfo);
    }
}
