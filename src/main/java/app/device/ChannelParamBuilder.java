/*
 * Maps a stream of step values for one channel and parameter type into ChannelParameterInfo items
 * through ChannelParamMapper.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ChannelParamBuilder extends Lambda<Observable<ChannelParameterInfo>> implements Function4<Observable<Integer>, Integer, Integer, Integer, Observable<ChannelParameterInfo>> {
    public static final ChannelParamBuilder INSTANCE = new ChannelParamBuilder();

    public static Observable toChannelParameter(Observable source, int channelId, int type) {
        Observable mapped = source.map((Function) (new ChannelParamMapper(channelId, type)));
        return mapped;
    }

    @Override
    public final Observable<ChannelParameterInfo> invoke(Observable<Integer> source, Integer channelId, Integer type, Integer totalSteps) {
        return toChannelParameter(source, channelId, type);
    }

    ChannelParamBuilder() {
        super(4);
    }
}
