package app.device;

/**
 * Behaves like DefaultRetryHandler: the inputs are only checked, and ChannelState.INSTANCE is
 * always returned.
 */
final class NoOpRetryHandler extends FunctionBase implements RetryHandler {
    public static final NoOpRetryHandler INSTANCE = new NoOpRetryHandler();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        ((Number) obj2).intValue();
        Preconditions.checkParameterIsNotNull(th, "<anonymous parameter 0>");
        return ChannelState.INSTANCE;
    }

    NoOpRetryHandler() {
        super(2);
    }
}
