/*
 * Dagger factory that delegates to CommandEventModule and rejects a null listener with the
 * standard @Provides message, so callers never receive null.
 */
package app.device;

import dagger.internal.Factory;

/**
 * Asks the module for the command event listener on every get; the graph wraps it so one listener
 * is shared.
 */
public final class CommandEventListenerProvider implements Factory<CommandEventListener> {
    private final CommandEventModule module;

    public CommandEventListenerProvider(CommandEventModule module) {
        this.module = module;
    }

    @Override
    public final CommandEventListener get() {
        return dagger.internal.Preconditions.checkNotNull(this.module.provideCommandEventListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
