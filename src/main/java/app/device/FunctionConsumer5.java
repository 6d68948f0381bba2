/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer by invoking it with each value and
 * discarding its result.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class FunctionConsumer5 implements Consumer {
   private final Function1 action;

   public FunctionConsumer5(Function1 action) {
      super();
      this.action = action;
   }

   @Override
   public final void accept(Object t) {
      this.action.invoke(t);
   }
}
