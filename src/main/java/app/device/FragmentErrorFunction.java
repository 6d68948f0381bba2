/*
 * Wraps an ErrorLogger as a one-argument Kotlin function that BaseBluetoothFragment.onAttach uses
 * for errors of its lifecycle logging subscription. invoke casts its argument to Throwable,
 * rejects null and calls the logger's error method. The name, owner and signature overrides
 * describe that method for Kotlin reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;

final class FragmentErrorFunction extends FunctionReference implements Function1 {
    FragmentErrorFunction(ErrorLogger logger) {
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
    public Object invoke(Object p1) {
        // An argument that is not a Throwable fails here with ClassCastException.
        Throwable error = (Throwable) p1;
        this.invoke(error);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger) this.receiver).error(p1);
    }
}
