/*
 * Adapts a Kotlin one-argument callback to an Rx Consumer, running it for each item; a null return
 * from the callback makes accept throw.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer4<T> implements Consumer<T> {
    private final Function1<T, Unit> callback;

    FunctionConsumer4(Function1<T, Unit> callback) {
        this.callback = callback;
    }

    public final void accept(T t) {
        Intrinsics.checkExpressionValueIsNotNull(callback.invoke(t), "invoke(...)");
    }
}
