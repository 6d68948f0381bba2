/*
 * Kotlin function reference bound to the ErrorLogger given to the constructor. Each invoke casts
 * its argument to Throwable and passes it to that logger's error method, then returns Unit. The
 * name, owner and signature overrides describe that target to Kotlin reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

final class ErrorReportingReference extends FunctionReference implements Function1 {
    ErrorReportingReference(ErrorLogger logger) {
        super(1, logger);
    }

    @Override
    public Object invoke(Object error) {
        // A non-Throwable argument fails here with ClassCastException.
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger) this.receiver).error(p1);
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
