/*
 * Predicate that passes only closed (5) or errored (6) statuses. disconnect2 uses it to wait for a
 * close already in progress to end either way.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class IsFailedOrClosed<T> implements Predicate {
  public static final IsFailedOrClosed INSTANCE = new IsFailedOrClosed();

  public final boolean test(Object it) {
    ConnectionStatus status = (ConnectionStatus) it;
    Intrinsics.checkNotNullParameter(status, "it");
    return status.state == 5 || status.state == 6;
  }
}
