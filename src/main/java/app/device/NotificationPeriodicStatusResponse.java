/*
 * Immutable BmapResponse wrapping a single PeriodicNotificationByFunction value. Equality, hash
 * and text form all defer to that value's own equals, hashCode and toString.
 */
package app.device;

import com.tellalin.bmap.model.notification.PeriodicNotificationByFunction;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationPeriodicStatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  /**
   * Public and final, so callers read it directly; the constructor stores the caller's object
   * without copying it.
   */
  public final PeriodicNotificationByFunction periodicNotification;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public NotificationPeriodicStatusResponse(
      PeriodicNotificationByFunction periodicNotification) {
    // A null argument throws before assignment, so the field is never null on a built instance.
    Intrinsics.checkNotNullParameter(periodicNotification, "periodicNotification");
    this.periodicNotification = periodicNotification;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof NotificationPeriodicStatusResponse
        && Intrinsics.areEqual(this.periodicNotification, ((NotificationPeriodicStatusResponse) other).periodicNotification));
  }

  public int hashCode() {
    PeriodicNotificationByFunction periodicNotification = this.periodicNotification;
    return periodicNotification != null ? periodicNotification.hashCode() : 0;
  }

  public String toString() {
    return "NotificationPeriodicStatusResponse(periodicNotification=" + this.periodicNotification + ")";
  }
}
