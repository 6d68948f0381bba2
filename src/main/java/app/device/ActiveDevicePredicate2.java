/*
 * Filters (device, signal strength) pairs, keeping only those whose second value is 3, through one
 * stateless shared instance.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts only pairs whose signal strength is exactly 3.
 */
final class ActiveDevicePredicate2<T> implements Predicate {
    public static final ActiveDevicePredicate2 INSTANCE = new ActiveDevicePredicate2();

    ActiveDevicePredicate2() {
    }

    @Override
    public final boolean test(final Object t) {
        Pair it = (Pair) t;
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        // The second element is read through Number, so any numeric boxed type works, and a null
        // second value throws.
        return ((Number) it.getSecond()).intValue() == 3;
    }
}
