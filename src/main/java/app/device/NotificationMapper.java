package app.device;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Returns the notification unchanged, as a pass-through step in the chain.
 */
final class NotificationMapper<T, R> implements Function {
    public static final NotificationMapper INSTANCE = new NotificationMapper<>();

    @Override
    public final Object apply(Object input) {
        Notification notification = (Notification) input;
        Preconditions.checkNotNullParameter(notification, "notification");
        return notification;
    }

    NotificationMapper() {
    }
}
