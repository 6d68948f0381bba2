/*
 * Stateless filter, shared through INSTANCE, that passes only DeviceOptional values holding a
 * device, so later stages can unwrap the value without a null check.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ActiveDevicePredicate implements Predicate {
    public static final ActiveDevicePredicate INSTANCE = new ActiveDevicePredicate();

    ActiveDevicePredicate() {
    }

    @Override
    public final boolean test(Object value) {
        DeviceOptional it = (DeviceOptional) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isNotNull();
    }
}
