/*
 * Reduces a ConnectionStatus to its integer state, so ActiveStatusPredicate and
 * StatusChangeHandler compare plain codes.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class StatusExtractor<T, R> implements Function<T, R> {
    public static final StatusExtractor INSTANCE = new StatusExtractor<>();

    @Override
    public final Object apply(Object obj) {
        ConnectionManager2.ConnectionStatus connectionStatus = (ConnectionManager2.ConnectionStatus) obj;
        Intrinsics.checkParameterIsNotNull(connectionStatus, "it");
        return Integer.valueOf(connectionStatus.state);
    }
}
