/*
 * Command that fetches the device's serial-number identity from the executor's serial-number
 * source. Unlike the base defaults, it turns retries on and uses NoOpRetryHandler as its retry
 * callback, so shouldRetry reports true and getRetryHandler returns that handler.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdentityCommand extends RequestBase<DeviceIdentity> {
    private final boolean retryEnabled;
    private final boolean requiresConnection;
    private final List<Integer> functionIds;
    private final Function2<Throwable, Integer, Unit> retryHandler;

    public DeviceIdentityCommand() {
        // The public constructor always supplies NoOpRetryHandler; the private one accepts any
        // handler, but only this constructor calls it.
        this((Function2) NoOpRetryHandler.INSTANCE);
    }

    private DeviceIdentityCommand(Function2<? super Throwable, ? super Integer, Unit> retryHandler) {
        super();
        Intrinsics.checkParameterIsNotNull(retryHandler, "doOnRetry");
        this.requiresConnection = true;
        // An unchecked cast narrows the wildcard function type to the exact type that
        // getRetryHandler returns.
        this.retryHandler = (Function2<Throwable, Integer, Unit>) retryHandler;
        this.functionIds = CollectionsKt.listOf(30208);
        this.retryEnabled = true;
    }

    @Override
    public final boolean isRequiresConnection() {
        return this.requiresConnection;
    }

    @Override
    public final Function2<Throwable, Integer, Unit> getRetryHandler() {
        return this.retryHandler;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return this.functionIds;
    }

    @Override
    public final boolean shouldRetry() {
        // Overrides the base shouldRetry, whose flag is never set, so this is the one command
        // shown that reports true.
        return this.retryEnabled;
    }

    @Override
    public final Single<DeviceIdentity> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getSerialNumberSource().fetchSerialNumber();
    }
}
