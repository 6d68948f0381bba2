/*
 * Stateless shared error handler. Each Throwable from an Rx stream passes a Kotlin null check,
 * which throws on null, and is then written to the app logger at error level.
 */
package com.tellalin.honda.productsettings;

import app.device.AppLog;
import app.device.ErrorLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ErrorLoggingConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    ErrorLoggingConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        ErrorLogger logger = AppLog.getLogger();
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        logger.error(th);
    }
}
