/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer: each item is passed to it, and a
 * null result throws.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer6 implements Consumer
{
  private final Function1 function;

  FunctionConsumer6(Function1 function)
  {
    this.function = function;
  }

  @Override
  public final void accept(Object data)
  {
    Intrinsics.checkNotNullExpressionValue(function.invoke(data), "invoke(...)");
  }
}
