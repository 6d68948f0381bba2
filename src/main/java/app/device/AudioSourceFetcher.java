/*
 * Turns a connected device into a Single of its current audio source info; this is the flatMap
 * step in AudioSettingsService.getAudioSource.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import kotlin.jvm.internal.Intrinsics;

final class AudioSourceFetcher implements Function<ConnectedBoseDevice, Single> {
    AudioSourceFetcher() { }

    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The debug line is written only when LogSanitizer reports debug logging enabled.
        if (LogSanitizer.isDebugEnabled()) {
            ProductCommHolder.getProductComm().debug("Executing fetchAudioSource on device %s", connectedDevice);
        }
        BmapInterface bmap = connectedDevice.getBmap();
        Intrinsics.checkExpressionValueIsNotNull(bmap, "connectedDevice.bmap");
        // RxJavaInterop converts the library's RxJava 1 Single to RxJava 2, and subscribeOn moves
        // the device request onto the computation scheduler.
        return RxJavaInterop.toV2Single(bmap.getAudioSource())
                .subscribeOn(Schedulers.computation());
    }
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final AudioSourceFetcher INSTANCE = new AudioSourceFetcher();
}
