/*
 * Accumulator for the channel-parameter collect in ResultCollector. It adds a result only when it
 * is a ChannelParameterInfo, so SceneConfigCompleteMapper checks only those.
 */
package app.device;

import java.util.ArrayList;
import io.reactivex.functions.BiConsumer;

final class ResultAccumulator<T1, T2> implements BiConsumer {
    public static final ResultAccumulator INSTANCE = new ResultAccumulator<>();

    @Override
    public final void accept(Object first, Object second) {
        ArrayList acc = (ArrayList) first;
        if (second instanceof ChannelParameterInfo) {
            ChannelParameterInfo result = (ChannelParameterInfo) second;
            acc.add(result);
        }
    }
}
