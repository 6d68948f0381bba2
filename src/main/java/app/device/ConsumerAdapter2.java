/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer: each value is passed to the
 * function and the result dropped, but a null result throws IllegalStateException.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ConsumerAdapter2 implements Consumer {
   private final Function1 consumer;
   public ConsumerAdapter2(Function1 consumer) {this.consumer=consumer;}

   @Override
   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.consumer.invoke(value), "invoke(...)");
   }
}
