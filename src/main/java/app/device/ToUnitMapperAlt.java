/*
 * Maps any non-null value to Unit. connect applies it to whichever branch's result arrives, such
 * as the opened status.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ToUnitMapperAlt<T, R> implements Function {
  public static final ToUnitMapperAlt INSTANCE = new ToUnitMapperAlt();

  public final Object apply(Object it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return Unit.INSTANCE;
  }
}
