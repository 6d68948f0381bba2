/*
 * Function reference bound to ErrorLogger.error. It can be used wherever a Function1 taking a
 * Throwable is expected, for example as the errorHandler of ErrorConsumer.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLoggingFunction extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // A value that is not a Throwable fails with ClassCastException, and a null value makes
        // the check throw.
        Throwable p1 = (Throwable)value;
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ErrorLogger)this.receiver).error(p1);
        return Unit.INSTANCE;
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

    public ErrorLoggingFunction(ErrorLogger logger) {
        // Passes arity 1 and the logger, which becomes the bound receiver that invoke calls error
        // on.
        super(1, logger);
    }
}
