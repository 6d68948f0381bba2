package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retryable request for a factory reset of the device, guarded by permission code 30903.
 */
public final class OutputStatusRequest extends RequestBase<Unit> {
    private final List<Integer> permissionCodes;

    private OutputStatusRequest() {
        permissionCodes = CollectionsKt.listOf(30903);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public OutputStatusRequest(byte marker) {
        this();
    }

    @Override
    public final boolean shouldRetry() {
        return true;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return permissionCodes;
    }

    @Override
    public final Single<Unit> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");

        // Only the call is built here; nothing is sent until the caller executes it.
        return executor.getDeviceSettings().factoryReset();
    }
}
