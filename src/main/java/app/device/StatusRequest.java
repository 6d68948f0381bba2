package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retryable request that turns the device's pairing mode off (unsets Bluetooth pairable), guarded by
 * permission code 30619.
 */
public final class StatusRequest extends RequestBase<Unit> {
    private final List<Integer> permissionCodes;

    public StatusRequest() {
        permissionCodes = CollectionsKt.listOf(30619);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public StatusRequest(byte marker) {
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

        // Uses the device service, not the output service that OutputStatusRequest calls.
        return executor.getSettingsSource().disablePairingMode();
    }
}
