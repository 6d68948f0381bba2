/*
 * Maps any non-null value to Unit. connect uses it to end the wait-for-open branch after
 * RetryOpen.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ToUnitConverter<T, R> implements Function {
  public static final ToUnitConverter INSTANCE = new ToUnitConverter();

  public final Object apply(Object value) {
    Intrinsics.checkNotNullParameter(value, "it");
    return Unit.INSTANCE;
  }

  ToUnitConverter() {
  }
}
