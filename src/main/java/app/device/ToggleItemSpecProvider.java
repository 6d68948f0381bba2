/*
 * Injection provider that creates a new ToggleItemSpec on every get call, while the provider
 * itself is one shared instance returned by getInstance.
 */
package app.device;

import javax.inject.Provider;

public final class ToggleItemSpecProvider implements Provider {
    private static final ToggleItemSpecProvider INSTANCE = new ToggleItemSpecProvider();

    @Override
    public final Object get() {
        return new ToggleItemSpec();
    }

    public static ToggleItemSpecProvider getInstance() {
        return INSTANCE;
    }
}
