/*
 * A request for the tone match preset stored at one channel and slot. It declares 31304 as its
 * only required code and, on fetch, asks the executor's audio source for the preset at that
 * channel and slot.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelSlotRequest2 implements ExecutorRequest<ToneMatchPresetConfiguration> {
    private final int channelId;
    private final int slot;
    private final List<Integer> requestIds;

    public ChannelSlotRequest2(int channelId, int slot) {
        this.channelId = channelId;
        this.slot = slot;
        requestIds = CollectionsKt.listOf(31304);
    }

    @Override
    public final List<Integer> getRequiredCodes() {
        return requestIds;
    }

    @Override
    public final Observable<ToneMatchPresetConfiguration> fetch(RequestExecutor requestExecutor) {
        Intrinsics.checkNotNullParameter(requestExecutor, "executor");
        // A null executor fails the parameter check before the audio source is read.
        return requestExecutor.getAudioSource().getToneMatchPreset(channelId, slot);
    }
}
