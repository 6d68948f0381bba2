package app.device;

import com.tellalin.bmap.model.audio.ChannelParameter;

/**
 * Stateless; used for the read path of channel parameters.
 */
final class ChannelParameterMapper implements Function2<ChannelParameter, ChannelParameterInfo> {
    @Override
    public final ChannelParameterInfo apply(ChannelParameter it) {
        Preconditions.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toChannelParameterInfo(it);
    }
    public static final ChannelParameterMapper INSTANCE = new ChannelParameterMapper();
}
