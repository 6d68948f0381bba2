package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retryable request selecting an output channel, guarded by permission code 30504.
 */
public final class ChannelSelectRequest extends RequestBase<Integer> {
    private final int channelIndex;
    private final List<Integer> permissionCodes;

    private ChannelSelectRequest(int channelIndex) {
        super();

        // The index is passed on to selectChannel as given, with no range check here.
        this.channelIndex = channelIndex;
        permissionCodes = CollectionsKt.listOf(30504);
    }

    // Accessor constructor; the second argument only tells it apart from the private one.
    public ChannelSelectRequest(int channelIndex, byte marker) {
        this(channelIndex);
    }

    @Override
    public final boolean shouldRetry() {
        return true;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return permissionCodes;
    }

    @Override
    public final Single<Integer> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");

        // The call's result is an Integer rather than a channel state.
        return executor.getDeviceSettings().setStandbyTimer(this.channelIndex);
    }
}
