/*
 * Adapts a one-argument function to an Rx consumer and drops its return value after checking that
 * it is non-null. A function that returns null makes accept throw.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

final class ResultDiscardingConsumer implements Consumer {
  private final Function1 function;

  ResultDiscardingConsumer(Function1 function) {
    this.function = function;
  }

  public final void accept(Object obj) {
    Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
  }
}
