/*
 * Adapts a Kotlin one-argument function to an Rx Function by invoking it and casting the result,
 * unchecked, to R.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

final class InvokingFunction<T, R> implements Function<T, R> {
    private final Function1 function;

    InvokingFunction(Function1 function) {
        this.function = function;
    }

    public R apply(T t) {
        return (R) function.invoke(t);
    }
}
