/*
 * Describes one device request. fetch asks the executor's audio source for its unsupported-status
 * stream, and the request declares the single code 30221 as its requirement.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class BluetoothStatusRequest implements ExecutorRequest<ResultType> {
    private final List<Integer> requiredCodes;

    @Override
    public final Observable<ResultType> fetch(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        return executor.getAudioSource().getUnsupported();
    }

    @Override
    public final List<Integer> getRequiredCodes() {
        return this.requiredCodes;
    }

    public BluetoothStatusRequest() {
        // Built once per instance, so getRequiredCodes returns this same one-element list on every
        // call.
        this.requiredCodes = CollectionsKt.listOf(30221);
    }
}
