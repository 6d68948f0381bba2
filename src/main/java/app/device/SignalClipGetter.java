/*
 * Holds a channel and, applied to a connected device, queries that channel's signal clip status,
 * returning it unmapped as an RxJava 2 Single.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SignalClipGetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // No scheduler is set here; AudioSettingsService.getSignalClip applies
        // subscribeOn(computation) to the whole chain.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().getSignalClip(channel));
    }

    SignalClipGetter(int channel) {
        this.channel = channel;
    }
    final int channel;
}
