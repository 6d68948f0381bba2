package app.device;

// adapts a one-argument function to a consumer
final class FunctionConsumer implements Consumer {
   private final Function1 function;

   FunctionConsumer(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      function.invoke(value);
   }
}
