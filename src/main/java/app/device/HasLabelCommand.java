/*
 * Command that requests the product name from the executor's device settings and returns it typed
 * as HasLabel. It requires a connection and carries one function id.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HasLabelCommand extends RequestBase<HasLabel> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;

    /**
     * The byte argument is ignored; it only separates this public constructor from the private
     * one.
     */
    public HasLabelCommand(byte b) {
        this();
    }

    private HasLabelCommand() {
        super();
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30510);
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
    public final Single<HasLabel> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getDeviceSettings().getProductName();
    }
}
