/*
 * Error callback for setAutoOff's device write: the incoming value is cast to Throwable and passed
 * to the app logger's error method, so a failed write gets logged.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class AutoOffErrorLogger<T> implements Consumer {
    public static final AutoOffErrorLogger INSTANCE = new AutoOffErrorLogger();

    AutoOffErrorLogger() {
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        ErrorLogger logger = AppLog.getLogger();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        logger.error(throwable);
    }
}
