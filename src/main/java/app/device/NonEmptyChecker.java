/*
 * Rx function shared as one instance. It casts its input to a List, rejects null, and returns a
 * boxed Boolean: true for one or more entries, false for an empty list.
 */
package app.device;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * True when the list has at least one entry.
 */
final class NonEmptyChecker implements Function {
    public static final NonEmptyChecker INSTANCE = new NonEmptyChecker();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return !list.isEmpty();
    }
}
