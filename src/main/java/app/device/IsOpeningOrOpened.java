/*
 * Predicate used by connect while an open is in progress. It rejects opening (2), killed (7) and
 * unknown states, and passes every other state so RetryOpen can decide what the outcome means.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class IsOpeningOrOpened<T> implements Predicate {
  public static final IsOpeningOrOpened INSTANCE = new IsOpeningOrOpened();

  public final boolean test(Object it) {
    ConnectionStatus status = (ConnectionStatus) it;
    Intrinsics.checkNotNullParameter(status, "it");
    switch (status.state) {
      case 1:
      case 3:
      case 4:
      case 5:
      case 6:
        return true;
      case 2:
      default:
        return false;
    }
  }
}
