/*
 * Lets through only true availability flags, so waitUntilAvailable waits for the first true value;
 * a null flag fails the parameter check.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class AvailableFilter<T> implements Predicate {

    public static final AvailableFilter INSTANCE = new AvailableFilter();

    @Override
    public final boolean test(Object o) {
        Boolean isAvailableToConnect = (Boolean) o;
        Intrinsics.checkParameterIsNotNull(isAvailableToConnect, "isAvailableToConnect");
        return isAvailableToConnect.booleanValue();
    }
}
