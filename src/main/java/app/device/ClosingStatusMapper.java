/*
 * Maps a connection status when a disconnect is disposed before it finishes: a closing status
 * (state 4) is logged and replaced by the shared opened status, and every other status passes
 * through unchanged. ConnectionManager2.disconnect2 passes the single INSTANCE to the status
 * relay's update.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.device.ConnectionManager2.ConnectionStatus;
import kotlin.jvm.internal.Intrinsics;

final class ClosingStatusMapper extends Lambda implements Function1 {
  public static final ClosingStatusMapper INSTANCE = new ClosingStatusMapper();

  public final Object invoke(Object currentStatus) {
    ConnectionStatus status = (ConnectionStatus) currentStatus;
    Intrinsics.checkNotNullParameter(status, "currentStatus");
    if (status.state == 4) {
      // Disposed while closing, so the connection is treated as still open.
      ProductCommHolder.getProductComm()
          .debug("We disposed before we could close.");
      ConnectionStatus.Companion companion = ConnectionStatus.companion;
      status = ConnectionStatus.opened();
    }

    return status;
  }

  ClosingStatusMapper() {
    super(1);
  }
}
