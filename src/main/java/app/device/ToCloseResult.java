/*
 * Maps a status let through by IsFailedOrClosed to a close result. Errored (state 6) rethrows its
 * stored error so the disconnect Single fails with it. Any other state yields the Integer 5, which
 * ToUnitMapper turns into Unit.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ToCloseResult<T, R> implements Function {
  public static final ToCloseResult INSTANCE = new ToCloseResult();

  public final Object apply(Object it) {
    try {
      ConnectionStatus status = (ConnectionStatus) it;
      Intrinsics.checkNotNullParameter(status, "<name for destructuring parameter 0>");
      int state = status.state;
      Throwable error = status.error;
      Object result;
      switch (state) {
        case 6:
          if (error == null) {
            // If an errored status has a null error, a NullPointerException is thrown instead.
            Intrinsics.throwNpe();
          }

          throw error;
        default:
          result = Integer.valueOf(5);
          return result;
      }
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the same throwable unchanged, whether checked or not, without
      // wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows the throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
