package app.device;

/**
 * Rewraps any connect error as CommandException "SPP Connection Failed", keeping the original as
 * its cause.
 */
final class WrapConnectErrorFunction<T, R> implements Function2 {

    public static final WrapConnectErrorFunction INSTANCE = new WrapConnectErrorFunction<>();

    @Override
    public final LifecycleSubject apply(final Object o) {
        final Throwable throwable = (Throwable) o;
        Preconditions.checkParameterIsNotNull(throwable, "throwable");
        return LifecycleSubject.error((Throwable) new CommandException("SPP Connection Failed", throwable));
    }
}
