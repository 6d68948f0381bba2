/*
 * Dagger factory with no dependencies: create() hands out the one shared factory, and nothing is
 * scoped, so each injection gets its own manager.
 */
package app.device;

import dagger.internal.Factory;

/**
 * One shared factory; each get() builds a new AudioSourceManager.
 */
public final class AudioSourceManagerFactory implements Factory<AudioSourceManager> {
    private static final AudioSourceManagerFactory INSTANCE = new AudioSourceManagerFactory();

    public static AudioSourceManagerFactory create() {
        return INSTANCE;
    }

    @Override
    public final AudioSourceManager get() {
        return new AudioSourceManager();
    }
}
