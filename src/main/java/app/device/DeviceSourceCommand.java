/*
 * Command that reads the current audio source from the executor's audio settings. It requires a
 * connection and carries one function id; singleton and retry settings are left to RequestBase.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSourceCommand extends RequestBase<DeviceSource> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;

    /**
     * The byte argument is ignored; it only separates this public signature from the private
     * no-argument constructor.
     */
    public DeviceSourceCommand(byte b) {
        this();
    }

    private DeviceSourceCommand() {
        super();
        this.requiresConnection = true;
        // Built once per instance, so getFunctionIds returns the same list on every call.
        this.functionIds = CollectionsKt.listOf(30305);
    }

    @Override
    public final boolean isRequiresConnection() {
        return this.requiresConnection;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return this.functionIds;
    }

    @Override
    public final Single<DeviceSource> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getAudioSettings().getAudioSource();
    }
}
