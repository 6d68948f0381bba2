package app.device;

import io.reactivex.Observable;

/**
 * A relay of connection statuses whose listeners only get a status when it changes.
 */
public final class StatusRelay extends ConnectionsRelay<ConnectionManager2.ConnectionStatus> {

  StatusRelay(ConnectionManager2.ConnectionStatus status) {
    super(status);
  }

  @Override public final Observable<ConnectionManager2.ConnectionStatus> updateListener() {
    Observable result = super.updateListener().distinctUntilChanged(RxHelpers.identity());
    Preconditions.checkNotNullExpression(result, "super.updateListener().distinctUntilChanged()");
    return (Observable<ConnectionManager2.ConnectionStatus>) result;
  }
}
