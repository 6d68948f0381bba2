/*
 * Adapts an ErrorLogger's error method to a one-argument Kotlin function, used as the settings
 * stream's error consumer. The name, owner and signature overrides describe that method for
 * reflection.
 */
package com.tellalin.honda.appsettings;

import app.device.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to Logger.error
final class ErrorRef extends FunctionReference implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        Throwable throwable = (Throwable) p1;
        ((ErrorLogger) this.receiver).error(throwable);
        // error returns void, so the function yields Unit to meet the Function1 contract.
        return Unit.INSTANCE;
    }

    ErrorRef(ErrorLogger logger) {
        super(1, logger);
    }

    @Override
    public final String getName() {
        return "error";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "error(Ljava/lang/Throwable;)V";
    }
}
