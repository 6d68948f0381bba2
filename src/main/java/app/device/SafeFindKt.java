/*
 * Returns the first element that satisfies the predicate, wrapped in a DeviceOptional.
 */
package app.device;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SafeFindKt {
    public static final <T> DeviceOptional<T> safeFind(Iterable<? extends T> $this$safeFind, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter($this$safeFind, "$this$safeFind");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterator<? extends T> iterator = $this$safeFind.iterator();

        // When the iterator runs out, found is left null, so an empty iterable or one with no
        // match yields a DeviceOptional holding null; the predicate is not called again after the
        // first match.
        T found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while (!predicate.invoke(found).booleanValue());

        return new DeviceOptional<>(found);
    }
}
