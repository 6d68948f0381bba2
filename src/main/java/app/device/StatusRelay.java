package app.device;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

/**
 * A relay of connection statuses whose listeners only get a status when it changes.
 */
public final class StatusRelay extends ValueSubject<ConnectionManager2.ConnectionStatus> {

  StatusRelay(ConnectionManager2.ConnectionStatus status) {
    super(status);
  }

  @Override public final Observable<ConnectionManager2.ConnectionStatus> asObservable() {
    Observable result = super.asObservable().distinctUntilChanged(Functions.identity());
    Intrinsics.checkNotNullExpressionValue(result, "super.updateListener().distinctUntilChanged()");
    return (Observable<ConnectionManager2.ConnectionStatus>) result;
  }
}
