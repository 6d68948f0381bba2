/*
 * Holds a channel and preset id. Applied to a connected device, it reads that tone-match preset as
 * an RxJava 2 Single for getTonePreset to convert.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class TonePresetGetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // Both ids go to the device unchanged; the caller has already checked that the channel is
        // at least 1.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().getToneMatchPreset(channel, presetId));
    }

    TonePresetGetter(int channel, int presetId) {
        this.channel = channel;
        this.presetId = presetId;
    }
    final int channel;
    final int presetId;
}
