/*
 * Command that reads one channel parameter from the executor's audio settings, addressed by a
 * channel id and a slot. Connection, singleton and retry behaviour all come from the RequestBase
 * defaults.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelParameterInfoCommand extends RequestBase<ChannelParameterInfo> {
    private final int channelId;
    private final int slot;

    public ChannelParameterInfoCommand(int i, int i2) {
        this.channelId = i;
        this.slot = i2;
    }

    @Override
    public final List<Integer> getFunctionIds() {
        // Builds a new one-element list on every call instead of keeping it in a field.
        return CollectionsKt.listOf(31301);
    }

    @Override
    public final Single<ChannelParameterInfo> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        // Neither index is range-checked here; both go unchanged to getChannelParameter.
        return requestExecutor.getAudioSettings().getChannelParameter(this.channelId, this.slot);
    }
}
