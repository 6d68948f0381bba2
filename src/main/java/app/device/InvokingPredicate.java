/*
 * Adapts a Kotlin one-argument function that returns Boolean to an Rx Predicate.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class InvokingPredicate<T> implements Predicate<T> {
    private final Function1 predicate;

    InvokingPredicate(Function1 predicate) {
        this.predicate = predicate;
    }

    public final boolean test(T t) {
        // A null result makes this check throw before the cast and unboxing.
        Object obj = predicate.invoke(t);
        Intrinsics.checkExpressionValueIsNotNull(obj, "invoke(...)");
        return (Boolean) obj;
    }
}
