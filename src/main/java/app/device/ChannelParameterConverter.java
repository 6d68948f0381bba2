/*
 * Converts each ChannelParameter from a device stream into the app's ChannelParameterInfo through
 * AudioConfigMappers; ChannelParameterSelector applies the shared INSTANCE after
 * RxSchedulers.filterPresent.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import com.tellalin.bmap.model.audio.ChannelParameter;

final class ChannelParameterConverter<T, R> implements Function<T, R> {
    public static final ChannelParameterConverter INSTANCE = new ChannelParameterConverter<>();

    ChannelParameterConverter() {
    }

    @Override
    public final Object apply(Object value) {
        ChannelParameter it = (ChannelParameter) value;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toChannelParameterInfo(it);
    }
}
