package app.device;

/**
 * Function reference to Logger.error used as the error consumer for the foreground subscription.
 */
final class ErrorReporter extends FunctionReference implements Function1 {
    ErrorReporter(Logger logger) {
        super(1, logger);
    }

    @Override
    public final String getName() {
        return "error";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Logger.class);
    }

    @Override
    public final String getSignature() {
        return "error(Ljava/lang/Throwable;)V";
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ((Logger) this.receiver).error(throwable);
        return Unit.INSTANCE;
    }
}
