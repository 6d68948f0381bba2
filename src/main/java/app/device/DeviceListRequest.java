package app.device;

import java.util.List;

/**
 * Retryable request for the device list, guarded by permission code 30601.
 */
public final class DeviceListRequest extends RequestBase<ChannelState> {
    private final List<Integer> permissionCodes;

    private DeviceListRequest() {
        permissionCodes = CollectionUtils.listOf(30601);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public DeviceListRequest(byte marker) {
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

        // The response is typed as ChannelState, the same as the status requests.
        return executor.getDeviceService().requestDeviceList();
    }
}
