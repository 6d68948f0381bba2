/*
 * Wraps an ErrorLogger as a one-argument Kotlin function that passes a throwable to its error
 * method and returns Unit. The owner, name and signature methods only describe that target method
 * for Kotlin reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoggerErrorAdapter extends FunctionReference implements Function1 {
    LoggerErrorAdapter(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getName() {
        return "error";
    }

    @Override
    public final String getSignature() {
        return "error(Ljava/lang/Throwable;)V";
    }

    /**
     * The throwable must be non-null. The receiver is the ErrorLogger passed to the constructor.
     */
    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ((ErrorLogger) this.receiver).error(throwable);
        return Unit.INSTANCE;
    }
}
