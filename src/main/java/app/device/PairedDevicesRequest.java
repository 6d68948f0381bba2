/*
 * A request that declares the single code 30701 as required and fetches the optional device group
 * from the executor's device management source.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PairedDevicesRequest implements ExecutorRequest<DeviceOptional<DeviceGroup>> {
    private final List<Integer> requestIds = CollectionsKt.listOf(30701);

    @Override
    public final List<Integer> getRequiredCodes() {
        return requestIds;
    }

    @Override
    public final Observable<DeviceOptional<DeviceGroup>> fetch(RequestExecutor requestExecutor) {
        Intrinsics.checkNotNullParameter(requestExecutor, "executor");
        // Returns the source's observable directly, with no transformation.
        return requestExecutor.getDeviceManagementSource().getDeviceObservable();
    }
}
