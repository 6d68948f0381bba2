/*
 * Builds the failure used when CapableConnectionFinder's timeout fires. It is a TimeoutException
 * naming the command, the mediator's connections and the last reason CapableConnectionFilter
 * wrote. If no emission ever ended empty, the reason part prints as null.
 */
package app.device;

import java.util.concurrent.TimeoutException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

final class TimeoutErrorMapper<T, R> implements Function {
  final CapableConnectionFinder finder;

  final Ref.ObjectRef errorMessage;

  @Override
  public final Object apply(Object input) {
    Intrinsics.checkNotNullParameter((Unit) input, "it");
    // 30000 is a literal here and must match the timeout set in CapableConnectionFinder, or the
    // message reports the wrong wait.
    return Single.error((Throwable) new TimeoutException("No capable connections for "
                + String.valueOf(finder.deviceCommand)
                + " added to mediator within "
                + 30000
                + " ms because connections "
                + ConnectionMediator.getConnections(finder.mediator)
                + " "
                + (String) errorMessage.element));
  }

  TimeoutErrorMapper(CapableConnectionFinder finder, Ref.ObjectRef errorMessage) {
    this.finder = finder;
    this.errorMessage = errorMessage;
  }
}
