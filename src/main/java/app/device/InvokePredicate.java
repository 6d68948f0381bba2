package app.device;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function returning a Boolean as an Rx predicate.
final class InvokePredicate implements Predicate {
    private final Function1 delegate;

    InvokePredicate(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object value) {
        // The wrapped function must return a non-null Boolean, otherwise the cast or the unboxing
        // on return throws.
        Object res = delegate.invoke(value);
        return (Boolean) res;
    }
}
