/*
 * Adapts an ErrorLogger's error method into a one-argument function that SceneCoordinator wraps in
 * a LambdaConsumer for errors on the signal clip stream. invoke casts its argument to Throwable,
 * fails on null, passes it to the bound logger and returns Unit. The reflection methods report
 * ErrorLogger's error(Throwable) as the target.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SignalClipErrorLogger extends FunctionReference implements Function1 {
    @Override // kotlin.jvm.internal.CallableReference, kotlin.reflect.KCallable
    public final String getName() {
        return "error";
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable p12 = (Throwable) p1;
        Intrinsics.checkParameterIsNotNull(p12, "p1");
        ((ErrorLogger) this.receiver).error(p12);
        return Unit.INSTANCE;
    }

    SignalClipErrorLogger(ErrorLogger r2) {
        super(1, r2);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "error(Ljava/lang/Throwable;)V";
    }
}
