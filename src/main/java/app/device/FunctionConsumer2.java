/*
 * Adapts a Kotlin one-argument function to an Rx Consumer and discards the function's result.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;


final class FunctionConsumer2 implements Consumer {
    private final Function1 function;

    FunctionConsumer2(Function1 Function1) {
        this.function = Function1;
    }

    @Override
    public final void accept(Object obj) {
        // The result must be non-null; a null return makes this check throw IllegalStateException.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
