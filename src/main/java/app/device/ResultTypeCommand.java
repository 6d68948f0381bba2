/*
 * Command that reads the result type from the executor's result source. It requires a connection
 * and carries one function id; singleton and retry settings are left to RequestBase.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultTypeCommand extends RequestBase<ResultType> {
    private final boolean requiresConnection;
    private final List<Integer> functionIds;

    /**
     * The byte argument is ignored; it only separates this public constructor from the private
     * one.
     */
    public ResultTypeCommand(byte b) {
        this();
    }

    private ResultTypeCommand() {
        super();
        this.requiresConnection = true;
        this.functionIds = CollectionsKt.listOf(30221);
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
    public final Single<ResultType> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getResultSource().getResultType();
    }
}
