/*
 * Kotlin function-reference wrapper that forwards a Throwable to ErrorLogger.error on the logger
 * it was built with, then returns Unit. getName, getOwner and getSignature describe that target
 * for reflection. ConnectionManager uses it as the error handler of its foreground subscription.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorReporter extends FunctionReference implements Function1 {
    ErrorReporter(ErrorLogger logger) {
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

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ((ErrorLogger) this.receiver).error(throwable);
        return Unit.INSTANCE;
    }
}
