/*
 * Supplies the clip status of one channel to the DeviceDataFetcher base. It hands over the fetch
 * command and update request built once for the channel, the take() limit, and NO_SIGNAL as the
 * default. When fetching fails, it reports a message through the shared error subject. It then
 * substitutes a self-feeding stream that starts with NO_SIGNAL and emits a further status every 10
 * seconds.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.concurrent.TimeUnit;

public final class ClipStatusSource extends DeviceDataFetcher {
    private final SignalClipStatus defaultStatus;
    private final PublishSubject<String> errorSubject;
    private final int taskId;
    private final int channelId;
    private final SignalClipStatusRequest clipDataSource;
    private final SignalClipStatusCommand clipStatusSource;

    // The take() limit of the clip stream: unlimited, as in DeviceDataFetcher, since 0 ended the
    // stream at once and the clip LED never followed the device.
    private long lastUpdated = Long.MAX_VALUE;

    /**
     * Returns the same instance on every call, built in the constructor for channelId;
     * getUpdateListener works the same way.
     */
    @Override
    public final DeviceCommand getFetchRequest() {
        return (DeviceCommand) clipStatusSource;
    }

    @Override
    public final ExecutorRequest getUpdateListener() {
        return (ExecutorRequest) clipDataSource;
    }

    @Override
    public final long getTimeoutMillis() {
        return lastUpdated;
    }

    public ClipStatusSource(int channelId, PublishSubject<String> errorSubject) {
        Intrinsics.checkParameterIsNotNull(errorSubject, "errorSubject");
        this.channelId = channelId;
        this.errorSubject = errorSubject;
        this.taskId = 31302;
        this.clipStatusSource = new SignalClipStatusCommand(this.channelId);
        this.clipDataSource = new SignalClipStatusRequest(this.channelId);
        this.defaultStatus = SignalClipStatus.NO_SIGNAL;
    }

    @Override
    public final Observable<SignalClipStatus> onErrorResume(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        PublishSubject<String> publishSubject = errorSubject;
        // The message carries the channel id and the exception text, e.g. "Fetching Clipping State
        // for Channel 2 Failed with timeout ".
        publishSubject.onNext("Fetching Clipping State for Channel " + channelId + " Failed with " + error.getMessage() + " ");
        BehaviorSubject mSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(mSubject, "BehaviorSubject.create<SignalClipStatus>()");
        // NO_SIGNAL is emitted at once, and ClipStatusCycler then pushes the next status into
        // mSubject. The delay holds that status back 10 seconds before it passes through doOnNext
        // again, which repeats the loop.
        Observable cycling = mSubject
                .delay(10000L, TimeUnit.MILLISECONDS)
                .startWith(SignalClipStatus.NO_SIGNAL)
                .doOnNext((Consumer) new ClipStatusCycler(mSubject));
        Intrinsics.checkExpressionValueIsNotNull(cycling, "mSubject\n            .de\u2026tus.next())\n            }");
        return cycling;
    }

    @Override
    public final Object getDefaultValue() {
        return defaultStatus;
    }
}
