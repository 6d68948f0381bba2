/*
 * Predicate that keeps only value notifications and drops error and completion notifications.
 */
package app.device;

import io.reactivex.Notification;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class NotificationFilter<T> implements Predicate {
    public static final NotificationFilter INSTANCE = new NotificationFilter<>();

    @Override
    public final boolean test(Object input) {
        Notification notification = (Notification) input;
        Intrinsics.checkNotNullParameter(notification, "notification");
        return notification.isOnNext();
    }

    NotificationFilter() {
    }
}
