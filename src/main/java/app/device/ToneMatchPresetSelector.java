package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Emits one channel's tone-match preset, and only while Channels contains it.
 */
final class ToneMatchPresetSelector<T, R> implements Function {
    final int channel;
    final int preset;

    ToneMatchPresetSelector(int channel, int preset) {
        this.channel = channel;
        this.preset = preset;
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.e(connectedDevice, "connectedDevice");
        Observable e = connectedDevice.getChannelsBehaviorRelay().e((Function) new ToneMatchPresetMapper(this));
        Intrinsics.d(e, "connectedDevice.channels…                        }");
        // The scheduler switch comes before conversion, so ToneMatchPresetConverter runs on the
        // computation scheduler.
        return RxSchedulers.filterPresent(e).a(Schedulers.computation()).e((Function) ToneMatchPresetConverter.INSTANCE);
    }
}
