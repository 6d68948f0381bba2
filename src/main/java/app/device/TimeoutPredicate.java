/*
 * Retry filter for the capability fetch: true when a TimeoutException appears anywhere in the
 * error's cause chain. Only timeouts are retried, with no limit on attempts; every other error
 * passes through.
 */
package app.device;

import java.util.concurrent.TimeoutException;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.lang3.exception.ExceptionUtils;

final class TimeoutPredicate<T> implements Predicate {
    public static final TimeoutPredicate INSTANCE = new TimeoutPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return ExceptionUtils.indexOfThrowable(throwable, TimeoutException.class) != -1;
    }
}
