/*
 * Stateless filter, shared through INSTANCE, that passes an Integer only when it equals 5 or 6; a
 * 4 or a 7, for example, is dropped.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionStatePredicate implements Predicate {
    public static final ConnectionStatePredicate INSTANCE = new ConnectionStatePredicate();

    ConnectionStatePredicate() {
    }

    @Override
    public final boolean test(Object value) {
        Integer it = (Integer) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return it == 5 || it == 6;
    }
}
