package app.device;

/**
 * Function reference to ErrorLogger.debug(Throwable). The name, owner and signature below describe
 * that target. Each error is logged and ChannelState.INSTANCE is returned.
 */
final class DebugErrorLogger extends FunctionRef implements Function1 {
    @Override
    public final Object invoke(final Object error) {
        Preconditions.checkParameterIsNotNull((Throwable)error, "p1");
        ((ErrorLogger)this.receiver).debug((Throwable)error);
        return ChannelState.INSTANCE;
    }

    DebugErrorLogger(final ErrorLogger logger) {
        super(1, logger);
    }

    @Override
    public final String getName() {
        return "debug";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ClassReflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "debug(Ljava/lang/Throwable;)V";
    }
}
