/*
 * Maps a connected device to a Single that turns its pairing mode off through
 * togglePairingMode(false). The call is adapted from RxJava 1 and run on the io scheduler, and
 * PairingOffResultMapper later drops the Boolean it emits.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class TogglePairingOffFunction<T, R> implements Function {

    public static final TogglePairingOffFunction INSTANCE = new TogglePairingOffFunction<>();

    @Override
    public final Single<Boolean> apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().togglePairingMode(false)).subscribeOn(Schedulers.io());
    }
}
