/*
 * Accepts a pair only when its second element is the integer 3; a null second element is rejected.
 * In findOpenDevice that element is the device's signal-strength reading.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class OpenDevicePredicate<T> implements Predicate {
    public static final OpenDevicePredicate INSTANCE = new OpenDevicePredicate();

    OpenDevicePredicate() {
    }

    @Override
    public final boolean test(Object object) {
        Pair it = (Pair) object;
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        Integer num = (Integer) it.getSecond();
        return num != null && num.intValue() == 3;
    }
}
