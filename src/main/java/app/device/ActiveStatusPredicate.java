/*
 * Lets through only status codes 5, 6 and 7. ConnectionManager's status watch therefore reacts to
 * the first code in that set and ignores every other code.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

final class ActiveStatusPredicate<T> implements Predicate {
    public static final ActiveStatusPredicate INSTANCE = new ActiveStatusPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Integer status = (Integer) obj;
        Intrinsics.checkParameterIsNotNull(status, "it");
        return SetsKt.setOf(new Integer[]{5, 6, 7}).contains(status);
    }
}
