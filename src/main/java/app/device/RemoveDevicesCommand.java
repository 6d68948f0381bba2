/*
 * Command that asks the executor's settings source to remove a batch of devices, given as MAC
 * strings, in one removeFromPdl call that completes with Unit. It requires a connection and
 * carries one function id.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveDevicesCommand extends RequestBase<Unit> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;
    private final List<String> deviceMacs;

    /**
     * The byte argument is ignored; it only gives a public signature distinct from the private
     * one.
     */
    public RemoveDevicesCommand(String[] strArr, byte b) {
        this(strArr);
    }

    private RemoveDevicesCommand(String[] strArr) {
        super();
        Intrinsics.checkParameterIsNotNull(strArr, "devicesToRemoveMac");
        this.requiresConnection = true;
        // Kotlin asList wraps the caller's array without copying it, so later writes to that array
        // appear in the list sent by execute. An empty array becomes an empty list and is passed
        // on unchanged.
        this.deviceMacs = ArraysKt.asList(strArr);
        this.functionIds = CollectionsKt.listOf(30206);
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
        return requestExecutor.getSettingsSource().removeFromPdl(this.deviceMacs);
    }
}
