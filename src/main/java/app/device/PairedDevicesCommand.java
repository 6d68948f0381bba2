/*
 * Command that fetches the paired-device list from the executor's paired-device source and emits
 * it as one List in a Single. It requires a connection and carries one function id.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PairedDevicesCommand extends RequestBase<List<PairedDevice2>> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;

    /**
     * The byte argument is ignored; it only tells this public constructor apart from the private
     * one.
     */
    public PairedDevicesCommand(byte b) {
        this();
    }

    private PairedDevicesCommand() {
        super();
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30204);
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
    public final Single<List<PairedDevice2>> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getPairedDeviceSource().getPairedDevices();
    }
}
