package app.device;

/**
 * A relay of connection statuses whose listeners only get a status when it changes.
 */
public final class StatusRelay extends ConnectionsRelay<ConnectionManager2.ConnectionStatus> {

  StatusRelay(ConnectionManager2.ConnectionStatus status) {
    super(status);
  }

  @Override public final LifecycleSubject<ConnectionManager2.ConnectionStatus> updateListener() {
    LifecycleSubject result = super.updateListener().distinctUntilChanged(RxHelpers.identity());
    Preconditions.checkNotNullExpression(result, "super.updateListener().distinctUntilChanged()");
    return (LifecycleSubject<ConnectionManager2.ConnectionStatus>) result;
  }
}
