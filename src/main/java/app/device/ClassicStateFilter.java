/*
 * Keeps only status state 3, the state subscribeSwitchToSpp waits for before starting its
 * classic-link checks; a null state throws.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ClassicStateFilter<T> implements Predicate {

    public static final ClassicStateFilter INSTANCE = new ClassicStateFilter();

    @Override
    public final boolean test(Object o) {
        Integer it = (Integer) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.intValue() == 3;
    }
}
