/*
 * Given the discovery interface, starts the connection to one scanned device and returns the
 * resulting stream as an RxJava 2 Observable.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import kotlin.jvm.internal.Intrinsics;

final class ConnectToScannedFunction<T, R> implements Function {
    final ScannedBoseDevice scannedBoseDevice;

    ConnectToScannedFunction(final ScannedBoseDevice scannedBoseDevice) {
        this.scannedBoseDevice = scannedBoseDevice;
    }

    @Override
    public final Observable apply(final Object o) {
        final DiscoveryInterface discoveryInterface = (DiscoveryInterface) o;
        Intrinsics.checkParameterIsNotNull(discoveryInterface, "it");
        // Any error from the connection attempt becomes a CommandException carrying the original
        // as its cause, so callers of SppConnector.connect see one error type for failures of this
        // step.
        return RxJavaInterop.toV2Observable(discoveryInterface.connectToScannedBoseDevice(this.scannedBoseDevice)).onErrorResumeNext(WrapConnectErrorFunction.INSTANCE);
    }
}
