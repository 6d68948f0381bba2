/*
 * Shared base for device commands that supplies the defaults: a connection is required, the
 * command is a singleton, DefaultRetryHandler is the retry callback, and retries are off.
 * Subclasses add execute and getFunctionIds, and several redeclare their own flag fields and
 * override the matching getters.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class RequestBase<T> implements DeviceCommand<T> {
    private final boolean requiresConnection;
    private final boolean singleton;
    private final Function2<Throwable, Integer, Unit> retryHandler;
    /**
     * Never assigned here, so it stays false, and shouldRetry reports false unless a subclass
     * overrides it.
     */
    private boolean retryEnabled;

    @Override
    public boolean shouldRetry() {
        return this.retryEnabled;
    }

    public RequestBase() {
        this.requiresConnection = true;
        this.singleton = true;
        this.retryHandler = (Function2<Throwable, Integer, Unit>) DefaultRetryHandler.INSTANCE;
    }

    @Override
    public boolean isRequiresConnection() {
        return this.requiresConnection;
    }

    @Override
    public boolean isSingleton() {
        return this.singleton;
    }

    @Override
    public Function2<Throwable, Integer, Unit> getRetryHandler() {
        return this.retryHandler;
    }

    @Override
    public String toString() {
        // Reads the companion into a local that is never used. The string comes from toStringOf,
        // which TimeoutCommandRunner puts in its timeout message and TimeoutFailureLogger passes
        // to its log.
        FieldsToStringBuilder.Companion unused = FieldsToStringBuilder.companion;
        return FieldsToStringBuilder.Companion.toStringOf(this);
    }
}
