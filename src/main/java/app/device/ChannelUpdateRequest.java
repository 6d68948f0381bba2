/*
 * Request that sets a channel's volume and mode through the executor's audio settings and emits
 * the resulting ChannelParameterInfo, declaring permission code 31301.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelUpdateRequest extends RequestBase<ChannelParameterInfo> {
    private final int channelId;
    private final int volume;
    private final int mode;

    public ChannelUpdateRequest(int channelId, int volume, int mode) {
        super();

        this.channelId = channelId;
        this.volume = volume;
        this.mode = mode;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        // A new one-element list is built on each call instead of being kept in a field, so each
        // caller gets its own list.
        return CollectionsKt.listOf(31301);
    }

    @Override
    public final Single<ChannelParameterInfo> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        return executor.getAudioSettings().setChannelParameter(this.channelId, this.volume, this.mode);
    }
}
