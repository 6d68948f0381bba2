/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept calls the function on each
 * item, drops its result, and throws if that result is null.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer3 implements Consumer {
    private final Function1 function;

    FunctionConsumer3(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(function.invoke(obj), "invoke(...)");
    }
}
