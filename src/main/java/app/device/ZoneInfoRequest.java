/*
 * Retryable request that reads the device group from the executor's device management source,
 * wrapped in a DeviceOptional. It declares permission code 30701 and reports itself as a
 * singleton.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneInfoRequest extends RequestBase<DeviceOptional<DeviceGroup>> {
    private final List<Integer> permissionCodes;

    private ZoneInfoRequest() {
        permissionCodes = CollectionsKt.listOf(30701);
    }

    // Accessor constructor; the argument only tells it apart from the private one.
    public ZoneInfoRequest(byte marker) {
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
    public final boolean isSingleton() {
        return true;
    }

    @Override
    public final Single<DeviceOptional<DeviceGroup>> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");

        // Nothing from this request is passed along, so every instance issues the same read.
        return executor.getDeviceManagementSource().getDeviceSingle();
    }
}
