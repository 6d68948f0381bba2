package app.device;

/**
 * Returns the notification unchanged, as a pass-through step in the chain.
 */
final class NotificationMapper<T, R> implements Function2 {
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
