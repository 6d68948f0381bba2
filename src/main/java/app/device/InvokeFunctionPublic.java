/*
 * Adapts a Kotlin Function1 to the Rx Function interface, so apply returns whatever the wrapped
 * function returns for the same value.
 */
package app.device;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class InvokeFunctionPublic   implements Function {
    private final  Function1 delegate;

    public InvokeFunctionPublic(Function1 delegate) {
        this.delegate = delegate;
    }


    @Override
    public Object apply(Object value) {

        return delegate.invoke(value);

    }
}
