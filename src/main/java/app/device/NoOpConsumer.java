package app.device;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * A Consumer that does nothing with the values it receives.
 * Shared sink for results that are deliberately ignored, as in kill().
 */
final class NoOpConsumer<T> implements Consumer<T> {

    @NotNull
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(T value) {
    }
}
