/*
 * Reads the signal clip status of the selector's channel from each Channels snapshot and wraps it
 * in a DeviceOptional. SignalClipSelector then drops empty results with
 * RxSchedulers.filterPresent.
 */
package app.device;

import com.tellalin.bmap.model.audio.Channels;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SignalClipMapper<T, R> implements Function<T, R> {
    final SignalClipSelector selector;

    SignalClipMapper(SignalClipSelector signalClipSelector) {
        this.selector = signalClipSelector;
    }

    @Override
    public final Object apply(Object value) {
        Channels channels = (Channels) value;
        Intrinsics.checkParameterIsNotNull(channels, "channels");
        return new DeviceOptional<>(channels.getSignalClip(this.selector.channel));
    }
}
