/*
 * Answers one-shot audio settings requests against the shared MockDevice. Channel parameter and
 * tone preset reads and writes are wrapped in Callables that run only on subscription and are
 * subscribed on the device scheduler. Because of this they take turns on that scheduler. Setters
 * write both the cache and the subject, and loaders read the subject's current map.
 */
package app.device;

import io.reactivex.Single;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.concurrent.Callable;

public final class ChannelController implements AudioSettingsApi {
    final Features features;

    @Override
    public final Single<DeviceSource> getAudioSource() {
        // Always returns the first of the three static sources, unlike AudioControl's random
        // stream.
        Single single = Single.just(MockDevice.getAudioSource1());
        return single;
    }

    @Override
    public final Single<ChannelParameterInfo> getChannelParameter(int channel, int parameterId) {
        // Fails at subscription time if (channel, parameterId) is not a key in the current map;
        // see ChannelValueLoader.
        Single single = Single.fromCallable((Callable)(new ChannelValueLoader(this, channel, parameterId))).subscribeOn(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final Single<SignalClipStatus> getSignalClip(int channel) {
        // The channel argument is ignored. There is no subscribeOn, so the loader runs on the
        // subscribing thread and always yields the first SignalClipStatus constant.
        Single single = Single.fromCallable((Callable)SignalClipStatusLoader.INSTANCE);
        return single;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> getTonePreset(int channel, int presetId) {
        Single single = Single.fromCallable((Callable)(new TonePresetLoader(this, channel, presetId))).subscribeOn(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final Single<ChannelParameterInfo> setChannelParameter(int channel, int parameterId, int value) {
        Single single = Single.fromCallable((Callable)(new ChannelValueSetter(this, channel, parameterId, value))).subscribeOn(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> setTonePreset(int channel, int presetId, ToneMatchPresetInfo data) {
        Single single = Single.fromCallable((Callable)(new TonePresetSetter(this, channel, presetId, data))).subscribeOn(MockDevice.getScheduler(this.features.device));
        return single;
    }

    ChannelController(Features features) {
        this.features = features;
    }
}
