package app.device;

import java.util.ArrayList;
import io.reactivex.functions.BiConsumer;

/**
 * Keeps only ChannelPresetInfo results from the step run.
 */
final class ParamAccumulator<T1, T2> implements BiConsumer {
    public static final ParamAccumulator INSTANCE = new ParamAccumulator<>();

    @Override
    public final void accept(Object first, Object second) {
        ArrayList acc = (ArrayList) first;
        ChannelPresetInfo result = (ChannelPresetInfo) second;
        if (result instanceof ChannelPresetInfo) {
            acc.add(result);
        }
    }
}
