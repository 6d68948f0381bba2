/*
 * Adapts a Kotlin one-argument function to an RxJava Predicate by unboxing its Boolean result. A
 * null result fails the non-null check instead of counting as false.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionPredicate implements Predicate {
  private final Function1 function;

  @Override public final boolean test(Object value) {
    Object result = this.function.invoke(value);
    Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    return ((Boolean) result).booleanValue();
  }

  FunctionPredicate(Function1 function) {
    this.function = function;
  }
}
