/*
 * Error callback for the standby timer read in ToneMatchViewModel's constructor: the incoming
 * value is cast to Throwable and passed to the app logger's error method.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ActiveDeviceErrorLogger<T> implements Consumer {
    public static final ActiveDeviceErrorLogger INSTANCE = new ActiveDeviceErrorLogger();

    ActiveDeviceErrorLogger() {
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        ErrorLogger logger = AppLog.getLogger();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        logger.error(throwable);
    }
}
