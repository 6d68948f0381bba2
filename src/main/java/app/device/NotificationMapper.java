package app.device;

import io.reactivex.Notification;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unwraps a value notification into a one-item stream, as the last step of the chain.
 */
final class NotificationMapper<T, R> implements Function {
    public static final NotificationMapper INSTANCE = new NotificationMapper<>();

    @Override
    public final Object apply(Object input) {
        Notification notification = (Notification) input;
        Intrinsics.checkNotNullParameter(notification, "notification");
        return io.reactivex.Observable.just(notification.getValue());
    }

    NotificationMapper() {
    }
}
