/*
 * Adapts a function from Observable to ObservableSource, such as the filter references, into an
 * RxJava ObservableTransformer.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionTransformer implements ObservableTransformer {
    private final Function1 delegate;

    @Override
    public final ObservableSource apply(Observable p0) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
        // The cast throws ClassCastException if the delegate returns something that is not an
        // ObservableSource.
        return (ObservableSource) this.delegate.invoke(p0);
    }

    public FunctionTransformer(Function1 function1) {
        this.delegate = function1;
    }
}
