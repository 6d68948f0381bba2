/*
 * Command that reads the standby timer as an Integer from the executor's device settings. It
 * requires a connection and carries one function id.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReadIntegerCommand extends RequestBase<Integer> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;

    /**
     * The byte argument is ignored; it only tells this public constructor apart from the private
     * no-argument one.
     */
    public ReadIntegerCommand(byte b) {
        this();
    }

    private ReadIntegerCommand() {
        super();
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30504);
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
    public final Single<Integer> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        // The value comes straight from getStandbyTimer, with no conversion or range check here.
        return requestExecutor.getDeviceSettings().getStandbyTimer();
    }
}
