/*
 * Command that reads a tone-match preset for one channel and slot from the executor's audio
 * settings. Connection, singleton and retry settings come from RequestBase.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchPresetCommand extends RequestBase<ToneMatchPresetConfiguration> {
    private final int channelId;
    private final List<Integer> functionIds;
    private final int slot;

    public ToneMatchPresetCommand(int i, int i2) {
        this.channelId = i;
        this.slot = i2;
        // Built once per instance; both indices are stored without checks and passed to
        // getTonePreset.
        this.functionIds = CollectionsKt.listOf(31304);
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return this.functionIds;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> execute(RequestExecutor requestExecutor) {
        Intrinsics.checkParameterIsNotNull(requestExecutor, "executor");
        return requestExecutor.getAudioSettings().getTonePreset(this.channelId, this.slot);
    }
}
