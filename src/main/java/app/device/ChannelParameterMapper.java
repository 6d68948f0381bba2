/*
 * Looks up one channel parameter in each Channels snapshot and wraps the result in a
 * DeviceOptional. The channel id and parameter type come from the ChannelParameterSelector that
 * created this mapper, so filterPresent can drop empty results downstream.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import com.tellalin.bmap.model.audio.ChannelParameter;
import com.tellalin.bmap.model.audio.Channels;
import com.tellalin.bmap.model.enums.ChannelParameterType;

final class ChannelParameterMapper<T, R> implements Function<T, R> {
    final ChannelParameterSelector selector;

    ChannelParameterMapper(ChannelParameterSelector channelParameterSelector) {
        this.selector = channelParameterSelector;
    }

    @Override
    public final Object apply(Object value) {
        Channels channels = (Channels) value;
        Intrinsics.checkParameterIsNotNull(channels, "channels");
        int channelId = this.selector.channel;
        // The type code is cast to byte for getByValue, so only its low eight bits count; 258
        // looks up the same type as 2.
        ChannelParameterType byValue = ChannelParameterType.getByValue((byte) this.selector.parameterType);
        Intrinsics.checkExpressionValueIsNotNull(byValue, "com.tellalin.bmap.model.enum…elParameterType.toByte())");
        ChannelParameter channelParameter = channels.getChannelParameter(channelId, byValue);
        // RxJava 2's map rejects null return values, so the lookup result goes out wrapped rather
        // than bare.
        return new DeviceOptional<>(channelParameter);
    }
}
