/*
 * Maps a connected device to its SourceInfo behavior relay, observed on the computation scheduler.
 * A BehaviorRelay replays its latest value to each new subscriber, so a getSourceInfo subscriber
 * gets the current source at once if one has already been set.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.audio.SourceInfo;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class SourceInfoSelector<T, R> implements Function {
    public static final SourceInfoSelector INSTANCE = new SourceInfoSelector<>();

    SourceInfoSelector() {
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BehaviorRelay<SourceInfo> sourceInfoBehaviorRelay = connectedDevice.getSourceInfoBehaviorRelay();
        // A null relay fails here with an exception rather than later at subscription.
        Intrinsics.checkExpressionValueIsNotNull(sourceInfoBehaviorRelay, "connectedDevice.sourceInfoBehaviorRelay");
        return sourceInfoBehaviorRelay.observeOn(Schedulers.computation());
    }
}
