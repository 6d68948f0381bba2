/*
 * Drops type code 10004, the initial value of connectionTypeRelay, so createRequest refreshes
 * capabilities only for other codes; a null code throws.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class NotDefaultTypeFilter<T> implements Predicate {

    public static final NotDefaultTypeFilter INSTANCE = new NotDefaultTypeFilter();

    @Override
    public final boolean test(Object o) {
        Integer it = (Integer) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.intValue() != 10004;
    }
}
