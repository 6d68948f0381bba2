package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checks the status once the connection is no longer opening, and then either opens again,
 * succeeds or fails.
 */
final class RetryOpen<T, R> implements Function {
  final ConnectionManager2 manager;

  /**
   * Reads the current value under the lock, since the status may have changed after the filter let
   * it through.
   */
  private Single<? extends Object> connectOrFail(ConnectionStatus it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Single result;
    synchronized (manager.statusRelay) {
      ConnectionStatus currentStatus = (ConnectionStatus) manager.statusRelay.value;
      switch (currentStatus.state) {
        case 1:
          // The previous open() call was cancelled while opening, so open another one.
          ProductCommHolder.getProductComm()
              .debug("Previous open() call was cancelled, trying it ourselves.");
          // A cancelled open leaves the status unopened, so connect starts a fresh attempt.
          result = manager.connect();
          break;
        case 3:
          // Fabulous, we're connected.
          ConnectionStatus.Companion companion = ConnectionStatus.companion;
          result = Single.just(ConnectionStatus.opened());
          Intrinsics.checkNotNullExpressionValue(result, "Single.just(Status.OPENED)");
          break;
        // Closing or closed after opening means the open failed without an error to report, so a
        // generic error is returned.
        case 4:
        case 5:
          result = Single.error((Throwable) (new IllegalStateException("Fatal error that caused connection to close")));
          Intrinsics.checkNotNullExpressionValue(result, "Single.error(IllegalStat\u2026ed connection to close\"))");
          break;
        case 6:
          // Fails with the error stored in the errored status.
          result = Single.error(currentStatus.error);
          Intrinsics.checkNotNullExpressionValue(result, "Single.error(currentStatus.error)");
          break;
        default:
          // Not reachable, the filter before this only lets the states above through.
          String message = "Impossible, could not get through filter " + currentStatus;
          result = Single.error((Throwable) (new IllegalStateException(message)));
          Intrinsics.checkNotNullExpressionValue(result, "Single.error(\n          \u2026                        )");
      }
    }

    return result;
  }

  public Object apply(Object value) {
    return connectOrFail((ConnectionStatus) value);
  }

  RetryOpen(ConnectionManager2 manager) {
    this.manager = manager;
  }
}
