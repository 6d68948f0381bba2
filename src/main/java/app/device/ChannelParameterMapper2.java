/*
 * A reusable Rx Function that converts the library's ChannelParameter into ChannelParameterInfo by
 * handing it to AudioConfigMappers; one INSTANCE is shared because the class holds no fields.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.model.audio.ChannelParameter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless; used for the read path of channel parameters.
 */
final class ChannelParameterMapper2 implements Function<ChannelParameter, ChannelParameterInfo> {
    @Override
    public final ChannelParameterInfo apply(ChannelParameter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toChannelParameterInfo(it);
    }
    public static final ChannelParameterMapper2 INSTANCE = new ChannelParameterMapper2();
}
