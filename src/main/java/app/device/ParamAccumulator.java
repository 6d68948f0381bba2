/*
 * Serves as the accumulator of the preset-step collect in ApplyChannelParamsMapper, with
 * ListSupplier providing the list. A result of any other type is dropped without an error.
 */
package app.device;

import java.util.ArrayList;
import io.reactivex.functions.BiConsumer;

/**
 * Keeps only ToneMatchPresetConfiguration results from the step run.
 */
final class ParamAccumulator<T1, T2> implements BiConsumer {
    public static final ParamAccumulator INSTANCE = new ParamAccumulator<>();

    @Override
    public final void accept(Object first, Object second) {
        ArrayList acc = (ArrayList) first;
        if (second instanceof ToneMatchPresetConfiguration) {
            ToneMatchPresetConfiguration result = (ToneMatchPresetConfiguration) second;
            acc.add(result);
        }
    }
}
