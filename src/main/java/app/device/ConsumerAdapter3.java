/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer by calling it with each emitted
 * value.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter3 implements Consumer {
    private final Function1 onNext;

    public ConsumerAdapter3(Function1 onNext) {
        this.onNext = onNext;
    }

    @Override
    public final void accept(Object value) {
        // The function's result is discarded, but a null result throws a NullPointerException
        // here.
        Intrinsics.checkNotNullExpressionValue(onNext.invoke(value), "invoke(...)");
    }
}
