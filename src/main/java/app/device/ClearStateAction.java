/*
 * Tears down tracked SPP connection state when a Unit arrives. It disposes the connection-state
 * watcher, clears the stored device and the connected flag on the SppConnector it was built with,
 * then passes Unit on.
 */
package app.device;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ClearStateAction<T, R> implements Function<T, R> {
    final SppConnector sppConnector;

    ClearStateAction(final SppConnector sppConnector) {
        this.sppConnector = sppConnector;
    }

    @Override
    public final Object apply(final Object it) {
        Intrinsics.checkParameterIsNotNull((Unit) it, "it");
        // The field is read once into a local, so the null check and the dispose act on the same
        // watcher.
        final Disposable connectionDisposable = this.sppConnector.connectionDisposable;
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
        sppConnector.connectionDisposable = null;
        sppConnector.connectedBoseDevice = null;
        sppConnector.connectedFlag.set(false);
        return Unit.INSTANCE;
    }
}
