/*
 * Builds the per-channel signal clip stream for getSignalClip. Each Channels value from the
 * device's relay goes through SignalClipMapper, then RxSchedulers.filterPresent, then onto the
 * computation scheduler. Unlike the other channel paths, no converter follows, so raw clip
 * statuses reach subscribers.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class SignalClipSelector<T, R> implements Function {
    /**
     * getSignalClip constructs this only with values of 1 or more.
     */
    final int channel;

    SignalClipSelector(int channel) {
        this.channel = channel;
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        Observable e = connectedDevice.getChannelsBehaviorRelay().map((Function) new SignalClipMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(e, "connectedDevice.channels…                        }");
        return RxSchedulers.filterPresent(e).observeOn(Schedulers.computation());
    }
}
