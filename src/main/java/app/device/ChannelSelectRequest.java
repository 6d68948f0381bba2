package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retryable request setting the standby (auto-off) timer in minutes, guarded by permission code
 * 30504.
 */
public final class ChannelSelectRequest extends RequestBase<Integer> {
    private final int minutes;
    private final List<Integer> permissionCodes;

    private ChannelSelectRequest(int minutes) {
        super();

        // The minutes are passed on to setStandbyTimer as given, with no range check here.
        this.minutes = minutes;
        permissionCodes = CollectionsKt.listOf(30504);
    }

    // Accessor constructor; the second argument only tells it apart from the private one.
    public ChannelSelectRequest(int minutes, byte marker) {
        this(minutes);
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
        return executor.getDeviceSettings().setStandbyTimer(this.minutes);
    }
}
