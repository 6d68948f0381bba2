/*
 * RxJava Consumer that passes every error it receives to a wrapped Kotlin function, such as
 * ErrorReportingReference in DiffingListAdapter, and rejects a null result from that function.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorConsumer2 implements Consumer {
    private final Function1 handler;

    @Override
    public final void accept(Object error) {
        Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(error), "invoke(...)");
    }

    ErrorConsumer2(Function1 handler) {
        this.handler = handler;
    }

}
