/*
 * A request for the signal clip status of one channel. It declares 31302 as its only required code
 * and fetches the status for the given channel from the executor's audio source.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignalClipStatusRequest implements ExecutorRequest<SignalClipStatus> {
    private final int channelId;
    private final List<Integer> requestIds;

    public SignalClipStatusRequest(int channelId) {
        this.channelId = channelId;
        // Each instance builds its own one-element list of required codes.
        requestIds = CollectionsKt.listOf(31302);
    }

    @Override
    public final List<Integer> getRequiredCodes() {
        return requestIds;
    }

    @Override
    public final Observable<SignalClipStatus> fetch(RequestExecutor requestExecutor) {
        Intrinsics.checkNotNullParameter(requestExecutor, "executor");
        return requestExecutor.getAudioSource().getSignalClip(channelId);
    }
}
