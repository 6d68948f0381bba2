/*
 * Builds the tone-match preset stream for one channel and preset. Each Channels value from the
 * device's relay is looked up by ToneMatchPresetMapper, filtered by RxSchedulers.filterPresent,
 * moved to the computation scheduler, then converted by ToneMatchPresetConverter. Because
 * observeOn comes before the converter, the conversion runs on a computation thread.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class ToneMatchPresetSelector<T, R> implements Function {
    final int channel;
    /**
     * getToneMatchPreset passes this on unchecked.
     */
    final int preset;

    ToneMatchPresetSelector(int channel, int preset) {
        this.channel = channel;
        this.preset = preset;
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        Observable e = connectedDevice.getChannelsBehaviorRelay().map((Function) new ToneMatchPresetMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(e, "connectedDevice.channels…                        }");
        return RxSchedulers.filterPresent(e).observeOn(Schedulers.computation()).map((Function) ToneMatchPresetConverter.INSTANCE);
    }
}
