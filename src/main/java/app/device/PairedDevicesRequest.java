package app.device;

import java.util.List;

/**
 * Request for the paired-device group. Unlike the other requests, it goes through pairingApi
 * rather than productApi.
 */
public final class PairedDevicesRequest implements ExecutorRequest<DeviceOptional<DeviceGroup>> {
    private final List<Integer> requestIds = CollectionUtils.listOf(30701);

    @Override
    public final List<Integer> getRequiredCodes() {
        return requestIds;
    }

    @Override
    public final LifecycleSubject<DeviceOptional<DeviceGroup>> fetch(RequestExecutor requestExecutor) {
        Preconditions.checkParameterNotNull(requestExecutor, "executor");
        return requestExecutor.pairingApi().fetchPairedDevices();
    }
}
