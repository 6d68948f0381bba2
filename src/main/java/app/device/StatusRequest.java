package app.device;

import java.util.List;

/**
 * Retryable device status request, guarded by permission code 30619.
 */
public final class StatusRequest extends RequestBase<ChannelState> {
    private final List<Integer> permissionCodes;

    private StatusRequest() {
        permissionCodes = CollectionUtils.listOf(30619);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public StatusRequest(byte marker) {
        this();
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final List<Integer> getPermissionCodes() {
        return permissionCodes;
    }

    @Override
    public final Call<ChannelState> createCall(RequestExecutor executor) {
        Preconditions.checkParameterIsNotNull(executor, "executor");

        // Uses the device service, not the output service that OutputStatusRequest calls.
        return executor.getDeviceService().requestStatus();
    }
}
