package app.device;

import java.util.concurrent.TimeUnit;

/**
 * Waits until a connection that can run the command exists, or fails after 30 s.
 */
final class CapableConnectionFinder<T, R> implements Function2 {
  final ConnectionMediator mediator;

  final LifecycleSubject isProductAssociated;

  final DeviceCommand deviceCommand;

  @Override
  public final Object apply(Object input) {
    Preconditions.checkNotNullParameter((ChannelState) input, "it");
    // Shared with the filter, which writes into it, so the timeout error can report the last
    // reason no connection matched.
    Ref.ObjectRef errorMessage = new Ref.ObjectRef<>();
    errorMessage.value = null;
    LifecycleSubject capableConnections = Observables.combineLatest(ConnectionMediator.getConnections(mediator).asObservable(), isProductAssociated)
        .map((Function2) new CapableConnectionFilter(this, errorMessage))
        .flatMap((Function2) new RetryEmptyConnections<>(this));
    Function1 isNotEmpty = (Function1) IsNotEmptyPredicate.INSTANCE;
    // Waits for the first non-empty list. The timeout then replaces the wait with a
    // TimeoutException.
    return capableConnections.filter((Predicate) new FunctionPredicate(isNotEmpty)).firstOrError()
        .timeout(30000L, TimeUnit.MILLISECONDS, (CallSource) Call.just(ChannelState.INSTANCE).flatMap((Function2) new TimeoutErrorMapper<>(this, errorMessage)));
  }

  CapableConnectionFinder(
      ConnectionMediator mediator,
      LifecycleSubject isProductAssociated,
      DeviceCommand deviceCommand
  ) {
    this.mediator = mediator;
    this.isProductAssociated = isProductAssociated;
    this.deviceCommand = deviceCommand;
  }
}
