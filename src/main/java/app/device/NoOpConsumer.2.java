package app.device;

/**
 * Shared sink for results that are deliberately ignored, as in kill().
 */
final class NoOpConsumer<T> implements Consumer {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object ignore) {
    }
}
