/*
 * Keeps a connection's status in a relay and serialises connect and disconnect against it. Each
 * call reads the current status while locked on statusRelay and moves it to opening or closing
 * when work is needed. It then hands the actual work to the subclass's initiateConnection2 or
 * initiateDisconnect. Callers that arrive while an open or close is already running wait on the
 * relay for the outcome instead of starting another. Both results also finish early if an item is
 * pushed to errorSubject, and killed is terminal for connect.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the status of a connection as a state machine. Calls to connect and disconnect check
 * the current status before initiating a connection or a disconnect.
 */
public abstract class ConnectionManager2 {
  /**
   * connect, disconnect2 and RetryOpen read its value while synchronized on this object, so their
   * decisions cannot interleave.
   */
  public final ValueSubject<ConnectionStatus> statusRelay;
  /**
   * Items pushed here are raced against the connect and disconnect2 results. Because it is a
   * PublishSubject, only items pushed after subscription reach them.
   */
  final PublishSubject<Throwable> errorSubject;

  public ConnectionManager2() {
    PublishSubject<Throwable> errors = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(errors, "PublishSubject.create<Throwable>()");
    errorSubject = errors;
    ConnectionStatus.Companion companion = ConnectionStatus.companion;
    ConnectionStatus initialStatus = ConnectionStatus.unopened();
    // Every manager starts unopened (state 1), inside a StatusRelay whose stream drops repeated
    // equal statuses.
    statusRelay = new StatusRelay(initialStatus);
  }

  /**
   * The state of a connection, together with the error that caused it, if any.
   */
  public static final class ConnectionStatus {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * State codes are 1 unopened, 2 opening, 3 opened, 4 closing, 5 closed, 6 errored and 7
     * killed. The factory methods return shared instances that carry no error.
     */
    private static final ConnectionStatus unopenedStatus = new ConnectionStatus(1);
    private static final ConnectionStatus openingStatus;
    private static final ConnectionStatus openedStatus;
    private static final ConnectionStatus closingStatus;
    private static final ConnectionStatus closedStatus;
    private static final ConnectionStatus erroredStatus;
    private static final ConnectionStatus killedStatus;
    final int state;
    final Throwable error;

    @Override
    public final String toString() {
      NonNullToStringStyle style = new NonNullToStringStyle();
      // A null error is left out of the text rather than printed as null.
      style.setAppendNulls(false);
      ToStringStyle toStringStyle = (ToStringStyle) style;
      String text = (new ToStringBuilder(this, toStringStyle)).append(
          ConnectionStatusNames.getStatusName(this.state)).append("error", this.error).toString();
      Intrinsics.checkNotNullExpressionValue(text, "ToStringBuilder(this, Sh\u2026              .toString()");
      return text;
    }

    @Override
    public final boolean equals(Object other) {
      // Two statuses are equal only when both state and error are equal. Errored statuses with
      // different exceptions therefore differ, and StatusRelay's distinct filter passes both.
      if (this != other) {
        if (other instanceof ConnectionStatus) {
          ConnectionStatus status = (ConnectionStatus) other;
          if (this.state != status.state || !Intrinsics.areEqual(this.error, status.error)) {
            return false;
          }
        } else {
          return false;
        }
      }

      return true;
    }

    @Override
    public final int hashCode() {
      // Example: opened with no error hashes to 3*31 + 0 = 93.
      int result = this.state * 31;
      Throwable error = this.error;
      return result + (error != null ? error.hashCode() : 0);
    }

    private ConnectionStatus(int state, Throwable error) {
      super();
      this.state = state;
      this.error = error;
    }

    private ConnectionStatus(int state) {
      this(state, (Throwable) null);
    }

    public static final ConnectionStatus unopened() {
      return unopenedStatus;
    }

    public static final ConnectionStatus opening() {
      return openingStatus;
    }

    public static final ConnectionStatus opened() {
      return openedStatus;
    }

    public static final ConnectionStatus closing() {
      return closingStatus;
    }

    public static final ConnectionStatus closed() {
      return closedStatus;
    }

    public static final ConnectionStatus killed() {
      return killedStatus;
    }

    /**
     * The public constructor always builds an errored status (state 6), and the error may be null.
     */
    public ConnectionStatus(Throwable error) {
      this(6, error);
    }

    static {
      openingStatus = new ConnectionStatus(2);
      openedStatus = new ConnectionStatus(3);
      closingStatus = new ConnectionStatus(4);
      closedStatus = new ConnectionStatus(5);
      erroredStatus = new ConnectionStatus(6);
      killedStatus = new ConnectionStatus(7);
    }

    public static final class Companion {
      private Companion() {
      }

      @SuppressWarnings("unused")
      public Companion(byte unused) {
        this();
      }
    }
  }

  /**
   * The result emits Unit once the connection is open, fails if the connection is killed or
   * opening fails, or yields the first item pushed to errorSubject, whichever comes first.
   */
  public final Single<Unit> connect() {
    Single result = statusRelay.asObservable()
        .firstOrError()
        .flatMap(new Function() {
          public Object apply(Object value) {
            return connectForStatus((ConnectionStatus) value);
          }

          private Single connectForStatus(ConnectionStatus it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Object single;

            synchronized (statusRelay) {
              // The lambda's argument is only null-checked and the state is re-read under the
              // lock. Two concurrent calls therefore cannot both see unopened: the first sets
              // opening before the second reads.
              int state = statusRelay.value.state;
              switch (state) {
                case 1:
                case 4:
                case 5:
                case 6:
                  // Any of these states mean we should open the channel. If it is unopened,
                  // closing, closed or errored then initiate a brand new connection.
                  statusRelay.set(ConnectionStatus.opening());
                  // Success sets opened and failure logs and sets errored. Disposing while the
                  // status is still opening calls disconnect2 through DisposedBeforeConnect.
                  single = initiateConnection2()
                      .doOnSuccess(new SetOpenedStatus(ConnectionManager2.this))
                      .doOnError(new LogConnectionError(ConnectionManager2.this))
                      .doOnDispose(new DisposedBeforeConnect(ConnectionManager2.this));
                  break;
                // IsOpeningOrOpened drops opening statuses, so RetryOpen sees the first status
                // that follows the current open attempt.
                case 2:
                  // The current state is opening, wait for the open normally:
                  single = statusRelay.asObservable()
                      .filter(IsOpeningOrOpened.INSTANCE)
                      .firstOrError()
                      .flatMap(new RetryOpen(ConnectionManager2.this))
                      .map(ToUnitConverter.INSTANCE);
                  break;
                case 3:
                  // Fabulous, we're connected.
                  ConnectionStatus.Companion companion = ConnectionStatus.companion;
                  single = Single.just(ConnectionStatus.opened());
                  Intrinsics.checkNotNullExpressionValue(single, "Single.just(Status.OPENED)");
                  break;
                // Killed (7) is set by a successful disconnect2(true) and makes every later
                // connect fail.
                case 7:
                  single = Single.error((Throwable) (new IllegalStateException("Connection is permanently killed.")));
                  Intrinsics.checkNotNullExpressionValue(single, "Single.error(IllegalStat\u2026is permanently killed.\"))");
                  break;
                // Any code outside 1 to 7 fails with its number in the message; for example, 0
                // gives "Unknown connection state 0".
                default:
                  String message = "Unknown connection state " + state;
                  single = Single.error((Throwable) (new IllegalStateException(message)));
                  Intrinsics.checkNotNullExpressionValue(single, "Single.error(IllegalStat\u2026n state $currentStatus\"))");
              }
            }

            return (Single) single;
          }
        })
        .map((Function) ToUnitMapperAlt.INSTANCE)
        .ambWith((SingleSource) errorSubject.firstOrError());
    Intrinsics.checkNotNullExpressionValue(result, "statusRelay.updateListen\u2026tedErrors.firstOrError())");
    return result;
  }

  /**
   * The result emits Unit once closed, fails with the stored error if the close ends errored, or
   * yields the first item on errorSubject. The killed flag decides whether success ends in killed
   * or closed.
   */
  public final Single<Unit> disconnect2(final boolean killed) {
    Single result = statusRelay.asObservable()
        .firstOrError()
        .flatMap(new Function() {
          public Object apply(Object value) {
            return disconnectForStatus((ConnectionStatus) value);
          }

          private Single disconnectForStatus(ConnectionStatus it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Single single = null;
            synchronized (statusRelay) {
              ConnectionStatus currentStatus = statusRelay.value;
              switch (currentStatus.state) {
                case 2:
                case 3:
                  // Opening or opened, so start closing.
                  statusRelay.set(ConnectionStatus.closing());
                  // Success sets killed or closed through ToListeningStatus, and failure sets
                  // errored with the exception. Disposal in the middle of a close puts a closing
                  // status back to opened through ClosingStatusMapper.
                  single = initiateDisconnect()
                      .doOnSuccess(new Consumer() {
                        public final void accept(Object it) {
                          statusRelay.update(new ToListeningStatus(killed));
                        }
                      })
                      .doOnError(new Consumer() {
                        @Override
                        public final void accept(Object it) {
                          Throwable e = (Throwable) it;
                          statusRelay.set(new ConnectionStatus(e));
                        }
                      })
                      .doOnDispose(new Action() {
                        public final void run() {
                          statusRelay.update(ClosingStatusMapper.INSTANCE);
                        }
                      });
                  break;
                // ToCloseResult turns an errored outcome into a failure and a closed outcome into
                // 5, which then becomes Unit. An opened status restored by ClosingStatusMapper
                // does not pass the filter, so this wait keeps going.
                case 4:
                  // Already closing, wait until the connection is closed or failed.
                  single = statusRelay.asObservable()
                          .filter(IsFailedOrClosed.INSTANCE)
                          .map((Function) ToCloseResult.INSTANCE)
                          .map((Function) ToUnitMapper.INSTANCE)
                          .firstOrError();
                  break;
                // For unopened, closed, errored and killed, nothing runs and the status is left
                // unchanged.
                default:
                  // Nothing to close.
                  single = Single.just(Unit.INSTANCE);
              }
            }

            return single;
          }
        })
            .ambWith((SingleSource) errorSubject.firstOrError());
    Intrinsics.checkNotNullExpressionValue(result, "statusRelay.updateListen\u2026tedErrors.firstOrError())");
    return result;
  }

  /**
   * Subclass hook that performs the actual open. connect calls it only after setting opening, and
   * its success or failure sets the next status.
   */
  public abstract Single<Unit> initiateConnection2();

  /**
   * Subclass hook that performs the actual close. disconnect2 calls it only after setting closing.
   */
  public abstract Single<Unit> initiateDisconnect();
}
