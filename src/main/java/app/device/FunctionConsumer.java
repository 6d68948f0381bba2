/*
 * Lets RxJava call a Kotlin one-argument function as a Consumer. The result is discarded after a
 * not-null check, so a function returning null makes accept throw.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// adapts a one-argument function to a consumer
final class FunctionConsumer implements Consumer {
   private final Function1 function;

   FunctionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(function.invoke(value), "invoke(...)");
   }
}
