/*
 * Request that sets a tone preset for one channel slot through the executor's audio settings and
 * emits the resulting ToneMatchPresetConfiguration. It declares permission code 31304.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelSlotRequest extends RequestBase<ToneMatchPresetConfiguration> {
    private final int channelId;
    private final int slot;
    private final ToneMatchPresetInfo channelInfo;
    private final List<Integer> permissionCodes;

    /**
     * Only the preset info is checked for null. channelId and slot are stored as given with no
     * range check, so any int reaches setTonePreset unchanged.
     */
    public ChannelSlotRequest(int channelId, int slot, ToneMatchPresetInfo channelInfo) {
        super();
        Intrinsics.checkParameterIsNotNull(channelInfo, "info");

        this.channelId = channelId;
        this.slot = slot;
        this.channelInfo = channelInfo;
        this.permissionCodes = CollectionsKt.listOf(31304);
    }

    @Override
    public final List<Integer> getFunctionIds() {
        return permissionCodes;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> execute(RequestExecutor executor) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");

        return executor.getAudioSettings().setTonePreset(this.channelId, this.slot, this.channelInfo);
    }
}
