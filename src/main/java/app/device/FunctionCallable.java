/*
 * Lets Single.fromCallable run a Kotlin no-argument function; whatever the function returns, Unit
 * included, becomes the callable's result.
 */
package app.device;

import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function0;

// adapts a no-argument function to a callable
final class FunctionCallable implements Callable {
   private final Function0 function;

   FunctionCallable(Function0 function) {
      this.function = function;
   }

   @Override
   public final Object call() {
      return function.invoke();
   }
}
