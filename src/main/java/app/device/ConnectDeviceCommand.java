/*
 * Command that asks the executor's settings source to connect to the device with a given MAC
 * string, and completes with Unit. It requires a connection and is tagged with a single function
 * id.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectDeviceCommand extends RequestBase<Unit> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;
    private final String deviceMac;

    /**
     * The byte argument is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public ConnectDeviceCommand(String str, byte b) {
        this(str);
    }

    private ConnectDeviceCommand(String str) {
        super();
        // A null MAC is rejected at construction, so the failure surfaces here and not later in
        // execute.
        Intrinsics.checkParameterIsNotNull(str, "deviceToConnectMac");
        this.deviceMac = str;
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30201);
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
        return requestExecutor.getSettingsSource().connectByMac(this.deviceMac);
    }
}
