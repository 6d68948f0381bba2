/*
 * Passes only false values of the background flag. ConnectionManager therefore retries creating
 * connections each time the app reports being in the foreground.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ForegroundPredicate<T> implements Predicate {
    public static final ForegroundPredicate INSTANCE = new ForegroundPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Boolean isBackgrounded = (Boolean) obj;
        Intrinsics.checkParameterIsNotNull(isBackgrounded, "isBackgrounded");
        return !isBackgrounded.booleanValue();
    }
}
