/*
 * Status update applied after a successful disconnect. It ignores the current status and returns
 * killed (7) when kill is true, or closed (5) otherwise. Killed makes every later connect fail.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ToListeningStatus extends Lambda implements Function1 {
  final boolean kill;

  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((ConnectionStatus) it, "it");
    ConnectionStatus.Companion companion = ConnectionStatus.companion;
    return kill ? ConnectionStatus.killed() : ConnectionStatus.closed();
  }

  ToListeningStatus(boolean kill) {
    super(1);
    this.kill = kill;
  }
}
