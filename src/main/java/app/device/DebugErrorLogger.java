package app.device;

/**
 * Function reference that logs a throwable at debug level on the bound logger.
 */
final class DebugErrorLogger extends FunctionReference implements Function1 {
   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable)value;
      ((Logger)this.receiver).debug(error);
      return Unit.INSTANCE;
   }

   DebugErrorLogger(Logger logger) {
      super(1, logger);
   }

   @Override
   public final String getName() {
      return "debug";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(Logger.class);
   }

   @Override
   public final String getSignature() {
      return "debug(Ljava/lang/Throwable;)V";
   }
}
