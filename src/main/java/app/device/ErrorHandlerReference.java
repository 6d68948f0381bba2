/*
 * Function reference that forwards a Throwable to the error method of the ErrorLogger receiver
 * given at construction, so that method can be passed wherever a one-argument function is
 * expected. getName, getOwner and getSignature describe that target method for Kotlin reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandlerReference extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Throwable p1 = (Throwable) value;
        // A null argument fails here with an exception naming p1, before the logger is reached.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger) this.receiver).error(p1);
        return Unit.INSTANCE;
    }

    public ErrorHandlerReference(ErrorLogger receiver) {
        super(1, receiver);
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
