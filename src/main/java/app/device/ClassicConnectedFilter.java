/*
 * Passes only true values from the classic-link checks, so subscribeSwitchToSpp opens SPP on the
 * first confirmation; a null value throws.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ClassicConnectedFilter<T> implements Predicate {

    public static final ClassicConnectedFilter INSTANCE = new ClassicConnectedFilter();

    @Override
    public final boolean test(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkParameterIsNotNull(it, "isClassicallyConnected");
        return it.booleanValue();
    }
}
