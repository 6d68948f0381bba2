/*
 * Fallback for when the merged connection attempts for one discovery info end in an error. It
 * removes that info's entry from the pending map and disposes its resources. It then logs a
 * warning and returns an empty DeviceOptional, so the stream completes quietly instead of failing.
 */
package app.device;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CapableConnectionErrorHandler<T, R> implements Function {
    final ConnectionManager manager;
    final DeviceInfo discoveryInfo;
    final CompositeDisposable disposables;

    CapableConnectionErrorHandler(ConnectionManager connectionManager, DeviceInfo discoveryInfo, CompositeDisposable compositeDisposable) {
        this.manager = connectionManager;
        this.discoveryInfo = discoveryInfo;
        this.disposables = compositeDisposable;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(th, "e");
        ConnectionManager.access$getPendingConnections$p(this.manager).update(new RemoveKeyFunction(this));
        this.disposables.dispose();
        ProductCommHolder.getProductComm().warn(th, "Failed to create a capable connection for discovery info: " + this.discoveryInfo);
        return new DeviceOptional<>(null);
    }
}
