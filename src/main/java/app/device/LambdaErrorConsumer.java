/*
 * Same adapter as LambdaConsumer, but package-private. SceneCoordinator gives it the overlay and
 * navigation event error loggers, and a null function result makes accept throw.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaErrorConsumer implements Consumer {
    private final Function1 action;

    LambdaErrorConsumer(Function1 action) {
        this.action = action;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object invoke = this.action.invoke(obj);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
