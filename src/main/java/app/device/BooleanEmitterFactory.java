/*
 * Dependency-injection factory, shared as one instance, that builds a new BooleanEventEmitter on
 * each get call.
 */
package app.device;

import dagger.internal.Factory;

public final class BooleanEmitterFactory implements Factory<BooleanEventEmitter> {
    private static final BooleanEmitterFactory INSTANCE;

    public static final BooleanEmitterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call creates a fresh emitter, so two injections never share a subject.
     */
    public final BooleanEventEmitter get() {
        return new BooleanEventEmitter();
    }

    static {
        INSTANCE = new BooleanEmitterFactory();
    }
}
