/*
 * Immutable BmapResponse wrapping a single FunctionBlocksBitSet. Equality, hash and text form all
 * defer to that bit set's own equals, hashCode and toString.
 */
package app.device;

import com.tellalin.bmap.model.FunctionBlocksBitSet;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationByFBlockStatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  /**
   * Public and final, so callers read it directly; the constructor stores the caller's object as
   * given.
   */
  public final FunctionBlocksBitSet notificationByFBlock;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public NotificationByFBlockStatusResponse(
      FunctionBlocksBitSet notificationByFBlock) {
    // A null bit set is rejected here, so the field is never null on a built instance.
    Intrinsics.checkNotNullParameter(notificationByFBlock, "notificationByFBlock");
    this.notificationByFBlock = notificationByFBlock;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof NotificationByFBlockStatusResponse
        && Intrinsics.areEqual(this.notificationByFBlock, ((NotificationByFBlockStatusResponse) other).notificationByFBlock));
  }

  public int hashCode() {
    FunctionBlocksBitSet notificationByFBlock = this.notificationByFBlock;
    return notificationByFBlock != null ? notificationByFBlock.hashCode() : 0;
  }

  public String toString() {
    return "NotificationByFBlockStatusResponse(notificationByFBlock=" + this.notificationByFBlock + ")";
  }
}
