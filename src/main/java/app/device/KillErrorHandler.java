/*
 * Bound reference to ErrorLogger.error used by kill: invoke casts its argument to Throwable,
 * null-checks it, forwards it to the logger given at construction and returns Unit. getName,
 * getOwner and getSignature describe the referenced method. Wrapped in an ErrorConsumer, so a
 * failing disconnect during kill is only logged.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class KillErrorHandler extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger) receiver).error(p1);
        return Unit.INSTANCE;
    }

    KillErrorHandler(ErrorLogger errorLogger) {
        super(1, errorLogger);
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
