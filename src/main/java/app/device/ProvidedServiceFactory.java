package app.device;

import dagger.internal.Factory;

public final class ProvidedServiceFactory implements Factory {

    private static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();

    public static ProvidedServiceFactory create() {
        return INSTANCE;
    }

    /**
     * Each call builds a new ProvidedService; only the factory itself is shared.
     */
    @Override
    public final Object get() {
        return new ProvidedService();
    }
}
