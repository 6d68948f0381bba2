/*
 * Immutable BmapResponse wrapping a single NotificationByFunction value. Equality, hash and text
 * form all defer to that value's own equals, hashCode and toString.
 */
package app.device;

import com.tellalin.bmap.model.notification.NotificationByFunction;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationByFunctionStatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  /**
   * Public and final, so callers read it directly; the constructor stores the caller's object
   * without copying it.
   */
  public final NotificationByFunction notificationByFunction;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public NotificationByFunctionStatusResponse(
      NotificationByFunction notificationByFunction) {
    // A null argument throws before assignment, so the field is never null on a built instance.
    Intrinsics.checkNotNullParameter(notificationByFunction, "notificationByFunction");
    this.notificationByFunction = notificationByFunction;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof NotificationByFunctionStatusResponse
        && Intrinsics.areEqual(this.notificationByFunction, ((NotificationByFunctionStatusResponse) other).notificationByFunction));
  }

  public int hashCode() {
    NotificationByFunction notificationByFunction = this.notificationByFunction;
    return notificationByFunction != null ? notificationByFunction.hashCode() : 0;
  }

  public String toString() {
    return "NotificationByFunctionStatusResponse(notificationByFunction=" + this.notificationByFunction + ")";
  }
}
