/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer. ActivityFinisher uses it as its
 * error handler.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ActivityResultConsumer<T> implements Consumer<T> {

    @NotNull
    private final Function1 function;

    ActivityResultConsumer(@NotNull Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T it) {
        // The function's return value is only checked for null and is then discarded.
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(it), "invoke(...)");
    }
}
