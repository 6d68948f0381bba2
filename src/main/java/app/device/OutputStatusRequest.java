package app.device;

import java.util.List;

/**
 * Retryable request for the output status, guarded by permission code 30903.
 */
public final class OutputStatusRequest extends RequestBase<ChannelState> {
    private final List<Integer> permissionCodes;

    private OutputStatusRequest() {
        permissionCodes = CollectionUtils.listOf(30903);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public OutputStatusRequest(byte marker) {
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

        // Only the call is built here; nothing is sent until the caller executes it.
        return executor.getOutputService().doWorkOutputStatus();
    }
}
