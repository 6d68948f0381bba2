/*
 * Kotlin function that, given a device, merges the clip-status streams for channels 1, 2 and 3
 * into one stream of (channel, status) pairs. flatMap subscribes to all three at once, so pairs
 * from different channels can interleave.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class ChannelSignalStatusFn extends Lambda implements Function1 {
    final SceneManager sceneManager;

    @Override
    public final Object invoke(Object value) {
        Device device = (Device) value;
        return Observable.fromIterable((Iterable) (new IntRange(1, 3)))
            .flatMap((Function) (new ChannelSignalMapper(this, device)), false);
    }

    public ChannelSignalStatusFn(SceneManager sceneManager) {
        super(1);
        this.sceneManager = sceneManager;
    }
}
