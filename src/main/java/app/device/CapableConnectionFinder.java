/*
 * Builds, for each subscription, the Single that waits for usable connections for one command. It
 * combines the mediator's connection list with the association flag and filters each pair through
 * CapableConnectionFilter. When the result is empty, RetryEmptyConnections may ask for a new
 * connection. The chain keeps only non-empty lists and takes the first one. If none arrives within
 * 30000 ms, the fallback Single fails through TimeoutErrorMapper with the last recorded reason.
 */
package app.device;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.Observables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

final class CapableConnectionFinder<T, R> implements Function {
  final ConnectionMediator mediator;

  final Observable isProductAssociated;

  final DeviceCommand deviceCommand;

  @Override
  public final Object apply(Object input) {
    Intrinsics.checkNotNullParameter((Unit) input, "it");
    // A fresh holder per call keeps the reasons of separate lookups apart; the filter writes to it
    // and the timeout fallback reads it.
    Ref.ObjectRef errorMessage = new Ref.ObjectRef<>();
    errorMessage.element = null;
    Observable capableConnections = Observables.INSTANCE.combineLatest(ConnectionMediator.getConnections(mediator).asObservable(), isProductAssociated)
        .map((Function) new CapableConnectionFilter(this, errorMessage))
        .flatMap((Function) new RetryEmptyConnections<>(this));
    Function1 isNotEmpty = (Function1) IsNotEmptyPredicate.INSTANCE;
    // firstOrError completes the lookup at the first non-empty list, so later connection changes
    // do not affect the result.
    return capableConnections.filter((Predicate) new FunctionPredicate(isNotEmpty)).firstOrError()
        .timeout(30000L, TimeUnit.MILLISECONDS, (SingleSource) Single.just(Unit.INSTANCE).flatMap((Function) new TimeoutErrorMapper<>(this, errorMessage)));
  }

  CapableConnectionFinder(
      ConnectionMediator mediator,
      Observable isProductAssociated,
      DeviceCommand deviceCommand
  ) {
    this.mediator = mediator;
    this.isProductAssociated = isProductAssociated;
    this.deviceCommand = deviceCommand;
  }
}
