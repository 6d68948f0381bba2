/*
 * Retryable request that sets the device's product name to the given string through the executor's
 * device settings. It emits Unit and declares permission code 30503.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneRenameRequest extends RequestBase<Unit> {
    private final String name;
    private final List<Integer> permissionCodes;

    public ZoneRenameRequest(String name) {
        super();
        // Only null is rejected. An empty or very long name is stored and passed to setProductName
        // unchanged.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        permissionCodes = CollectionsKt.listOf(30503);
    }

    // Accessor constructor; the second argument only tells it apart from the private one.
    public ZoneRenameRequest(String name, byte marker) {
        this(name);
    }

    @Override
    public final boolean shouldRetry() {
        return true;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        // The same list instance, built once in the constructor, is returned on every call.
        return permissionCodes;
    }

    @Override
    public final Single<Unit> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");

        return executor.getDeviceSettings().setProductName(this.name);
    }
}
