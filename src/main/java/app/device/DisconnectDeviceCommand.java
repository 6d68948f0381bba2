/*
 * Command that asks the executor's settings source to disconnect the device with a given MAC
 * string, and completes with Unit. It requires a connection and carries one function id.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DisconnectDeviceCommand extends RequestBase<Unit> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;
    private final String deviceMac;

    /**
     * The byte argument is ignored; it exists only to give a public signature distinct from the
     * private one.
     */
    public DisconnectDeviceCommand(String str, byte b) {
        this(str);
    }

    private DisconnectDeviceCommand(String str) {
        super();
        // A null MAC fails here at construction instead of inside execute.
        Intrinsics.checkParameterIsNotNull(str, "deviceToDisconnectMac");
        this.deviceMac = str;
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30203);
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
    public final Single<Unit> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getSettingsSource().disconnectByMac(this.deviceMac);
    }
}
