package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.concurrent.Callable;

/**
 * Each method wraps its arguments in a new Callable. Channel and preset work is given the device
 * scheduler, which AudioControl's observers also use.
 */
public final class ChannelController implements AudioSettingsApi {
    final Features features;

    @Override
    public final cbq<DeviceSource> loadAudioSource() {
        // Always AUDIO_SOURCE_1, unlike observeAudioSources, which loads among all three sources.
        cbq single = cbq.aj(MockDevice.getAudioSource1());
        return single;
    }

    @Override
    public final cbq<ChannelParameterInfo> loadChannelValue(int channel, int parameterId) {
        cbq single = cbq.d((Callable)(new ChannelValueLoader(this, channel, parameterId))).c(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final cbq<SignalClipStatus> loadSignalClipStatus(int channel) {
        // Not given the device scheduler; SignalClipStatusLoader reads no device state.
        cbq single = cbq.d((Callable)SignalClipStatusLoader.INSTANCE);
        return single;
    }

    @Override
    public final cbq<ToneMatchPresetConfiguration> loadTonePreset(int channel, int presetId) {
        cbq single = cbq.d((Callable)(new TonePresetLoader(this, channel, presetId))).c(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final cbq<ChannelParameterInfo> setChannelValue(int channel, int parameterId, int value) {
        // The write happens in ChannelValueSetter.call, not when this method returns.
        cbq single = cbq.d((Callable)(new ChannelValueSetter(this, channel, parameterId, value))).c(MockDevice.getScheduler(this.features.device));
        return single;
    }

    @Override
    public final cbq<ToneMatchPresetConfiguration> setTonePreset(int channel, int presetId, ToneMatchPresetInfo data) {
        cbq single = cbq.d((Callable)(new TonePresetSetter(this, channel, presetId, data))).c(MockDevice.getScheduler(this.features.device));
        return single;
    }

    ChannelController(Features features) {
        this.features = features;
    }
}
