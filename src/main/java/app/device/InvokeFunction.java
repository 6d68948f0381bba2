package app.device;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx function.
final class InvokeFunction implements Function {
    private final Function1 delegate;

    InvokeFunction(Function1 delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes the value straight to the wrapped function and returns its result unchanged, without
     * any casting.
     */
    @Override
    public final Object apply(Object value) {
        return delegate.invoke(value);
    }
}
