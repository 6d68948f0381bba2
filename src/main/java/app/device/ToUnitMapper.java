/*
 * Maps the Integer close result from ToCloseResult to Unit for the disconnect Single. A
 * non-Integer input fails the cast.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ToUnitMapper<T, R> implements Function {
  public static final ToUnitMapper INSTANCE = new ToUnitMapper();

  public final Object apply(Object it) {
    Intrinsics.checkNotNullParameter((Integer) it, "it");
    return Unit.INSTANCE;
  }
}
