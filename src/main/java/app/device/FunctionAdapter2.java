/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so operators such as map can call it
 * directly.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

final class FunctionAdapter2 implements Function {
    private final Function1 delegate;

    @Override
    public final Object apply(Object o1) {
        return this.delegate.invoke(o1);
    }

    FunctionAdapter2(Function1 delegate) {
        this.delegate = delegate;
    }
}
