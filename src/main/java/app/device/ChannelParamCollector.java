/*
 * Map step that appends each channel parameter of a scene to a shared list. Each entry is a
 * channel update request paired with a 200 ms delay, and the value emitted is only the boolean
 * returned by List.add.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import java.util.List;

final class ChannelParamCollector<T, R> implements Function {
    final List paramList;

    @Override
    public final Object apply(Object value) {
        ChannelParameterInfo paramInfo = (ChannelParameterInfo) value;
        return this.paramList.add(new Pair(new ChannelUpdateRequest(paramInfo.channelId, paramInfo.parameterType, paramInfo.currentStep), Long.valueOf(200L)));
    }

    ChannelParamCollector(List paramList) {
        this.paramList = paramList;
    }
}
