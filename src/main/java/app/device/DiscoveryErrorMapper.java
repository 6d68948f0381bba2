/*
 * Error fallback for the scan stream. It logs the failure and substitutes a stream of one item, so
 * subscribers still get a value.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Function;


final class DiscoveryErrorMapper<T, R> implements Function {
  public static final DiscoveryErrorMapper INSTANCE = new DiscoveryErrorMapper();

  public final Object apply(Object obj) {
    Throwable error = (Throwable) obj;
    Intrinsics.checkParameterIsNotNull(error, "error");
    AppLog.getLogger().error(error);
    // One Unit, then completion.
    return Observable.just(Unit.INSTANCE);
  }
}
