package app.device;

/**
 * Adapts a Function1 to a Consumer; a null result from the function fails the null check.
 */
final class FunctionConsumer implements Consumer {
  private final Function1 function;

  @Override public final void accept(Object value) {
    Object result = this.function.invoke(value);
    Preconditions.checkNotNullExpression(result, "invoke(...)");
  }

  FunctionConsumer(Function1 function) {
    this.function = function;
  }
}
