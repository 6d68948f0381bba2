/*
 * Adapts a one-argument function to an Rx consumer, calling it and ignoring the result without any
 * null check.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

final class ResultDiscardingConsumerAlt implements Consumer {
  private final Function1 function;

  ResultDiscardingConsumerAlt(Function1 function1) {
    this.function = function1;
  }

  public final void accept(Object obj) {
    this.function.invoke(obj);
  }
}
