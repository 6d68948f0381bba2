/*
 * Command that reads the clip status of one channel from the executor's audio settings.
 * Connection, singleton and retry settings come from RequestBase.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignalClipStatusCommand extends RequestBase<SignalClipStatus> {
    private final int channelId;
    private final List<Integer> functionIds;

    /**
     * The channel id is stored without a range check and passed to getSignalClip on execute.
     */
    public SignalClipStatusCommand(int i) {
        this.channelId = i;
        this.functionIds = CollectionsKt.listOf(31302);
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return this.functionIds;
    }

    @Override
    public final Single<SignalClipStatus> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getAudioSettings().getSignalClip(this.channelId);
    }
}
