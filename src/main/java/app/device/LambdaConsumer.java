/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept calls it and throws if it
 * returns null. SceneCoordinator uses it for both success and error handlers.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements Consumer {
    private final Function1 action;

    public LambdaConsumer(Function1 function1) {
        this.action = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object invoke = this.action.invoke(obj);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
