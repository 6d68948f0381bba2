package app.device;

import dagger.internal.Factory;

public final class ProvidedServiceFactory implements Factory<SinkHistoryManager> {

    private static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();

    public static ProvidedServiceFactory create() {
        return INSTANCE;
    }

    /**
     * Each call builds a new SinkHistoryManager; only the factory itself is shared.
     */
    @Override
    public final SinkHistoryManager get() {
        return new SinkHistoryManager();
    }
}
