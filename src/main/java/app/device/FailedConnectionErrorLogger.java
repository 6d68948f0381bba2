/*
 * Error handler for DeviceManager2's connection-status subscription that logs the throwable with a
 * fixed message. RxJava ends a subscription once its error handler runs, so no further statuses
 * are checked after that.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class FailedConnectionErrorLogger<T> implements Consumer {
    public static final FailedConnectionErrorLogger INSTANCE = new FailedConnectionErrorLogger();

    FailedConnectionErrorLogger() {
    }

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        ErrorLogger productComm = ProductCommHolder.getProductComm();
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        productComm.error(it, "Error listening for failed bluetooth connections");
    }
}
