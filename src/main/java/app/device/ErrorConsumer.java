/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer by passing each value to
 * errorHandler. The result check throws if the handler returns null.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements Consumer {
    private final Function1 errorHandler;

    @Override
    public final void accept(Object o) {
        Intrinsics.checkNotNullExpressionValue(errorHandler.invoke(o), "invoke(...)");
    }

    public ErrorConsumer(Function1 errorHandler) {
        super();
        this.errorHandler = errorHandler;
    }
}
