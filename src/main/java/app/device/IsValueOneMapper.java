/*
 * Maps an integer reading to a flag: 1 gives true, any other value such as 0 or 2 gives false, and
 * null fails the check.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class IsValueOneMapper<T, R> implements Function<T, R> {
    public static final IsValueOneMapper INSTANCE = new IsValueOneMapper();

    IsValueOneMapper() {
    }

    @Override
    public final Object apply(Object it) {
        Integer value = (Integer) it;
        Intrinsics.checkNotNullParameter(value, "it");
        return value.intValue() == 1;
    }
}
