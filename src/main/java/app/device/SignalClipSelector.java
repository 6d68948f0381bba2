package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Emits the signal-clip status of one channel, and only while it is present in Channels.
 */
final class SignalClipSelector<T, R> implements Function {
    final int channel;

    SignalClipSelector(int channel) {
        this.channel = channel;
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.e(connectedDevice, "connectedDevice");
        Observable e = connectedDevice.getChannelsBehaviorRelay().e((Function) new SignalClipMapper(this));
        Intrinsics.d(e, "connectedDevice.channels…                        }");
        // Absent statuses are filtered out before moving to the computation scheduler.
        return RxSchedulers.filterPresent(e).a(Schedulers.computation());
    }
}
