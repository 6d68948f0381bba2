/*
 * Dagger factory that delegates to the module. Each get may return a new listener object.
 */
package app.device;

import dagger.internal.Factory;

/**
 * Asks the module for the connection event listener on every get; the graph wraps it so one
 * listener is shared.
 */
public final class DiscoveryListenerProvider implements Factory<DiscoveryListener> {
    private final DiscoveryListenerModule module;

    public DiscoveryListenerProvider(DiscoveryListenerModule module) {
        this.module = module;
    }

    @Override
    public final DiscoveryListener get() {
        // A null from the module fails here with a NullPointerException carrying this message.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideDiscoveryListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
