package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retryable request that turns the device's pairing mode on (sets Bluetooth pairable), guarded by
 * permission code 30601.
 */
public final class DeviceListRequest extends RequestBase<Unit> {
    private final List<Integer> permissionCodes;

    public DeviceListRequest() {
        permissionCodes = CollectionsKt.listOf(30601);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public DeviceListRequest(byte marker) {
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

        // The response is typed as ChannelState, the same as the status requests.
        return executor.getSettingsSource().enablePairingMode();
    }
}
