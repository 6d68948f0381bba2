package app.device;

import java.util.concurrent.Callable;

final class AudioSourceMapper<T, R> implements cco<T, R> {
    public static final AudioSourceMapper INSTANCE = new AudioSourceMapper();

    /**
     * Ignores the tick value and returns a new cbl over AudioSourceLoader for each tick.
     */
    @Override
    public final Object apply(Object tick) {
        return cbl.b((Callable)AudioSourceLoader.INSTANCE);
    }
}
