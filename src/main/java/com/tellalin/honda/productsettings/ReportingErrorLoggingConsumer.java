/*
 * Stateless singleton error handler for the settings list stream. Each Throwable passes a Kotlin
 * null check and is then written to the app logger at error level, just as in
 * ErrorLoggingConsumer.
 */
package com.tellalin.honda.productsettings;

import app.device.AppLog;
import app.device.ErrorLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ReportingErrorLoggingConsumer<T> implements Consumer<Throwable> {
    public static final ReportingErrorLoggingConsumer INSTANCE = new ReportingErrorLoggingConsumer();

    ReportingErrorLoggingConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        ErrorLogger logger = AppLog.getLogger();
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        logger.error(th);
    }
}
