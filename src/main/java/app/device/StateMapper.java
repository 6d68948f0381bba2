/*
 * Stateless mapper that turns a connection status into its state field. Its shared INSTANCE can be
 * reused because it holds no fields.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class StateMapper<T, R> implements Function<T, R> {
  public static final StateMapper INSTANCE = new StateMapper<>();
  
  @Override
  public final Object apply(Object param1T)
  {
    ConnectionManager2.ConnectionStatus status = (ConnectionManager2.ConnectionStatus)param1T;
    Intrinsics.checkNotNullParameter(status, "status");
    return status.state;
  }
}
