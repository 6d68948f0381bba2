package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Audio observers for one Features. Channel and preset streams read the device's subjects; the
 * other streams are fixed or timed.
 */
public final class AudioControl implements AudioSource {
    final Features features;
    
    @Override
    public final boolean isUnused() {
        return AudioSource.DefaultImpls.isUnused((AudioSource)(this));
    }
    
    @Override
    public final AtomicInteger getCounter() {
        String reason = "not implemented";
        throw new cjz("An operation is not implemented: " + reason);
    }
    
    @Override
    public final cbl<DeviceSource> observeAudioSources() {
        // Timed source built with 100 and 100 in TimeUnit.SECONDS. AudioSourceMapper replaces each
        // emission with a newly loaded audio source.
        cbl observable =
                cbl.a(100L,
                        100L, TimeUnit.SECONDS, cjn.xw()).h((cco)AudioSourceMapper.INSTANCE);
        return observable;
    }
    
    @Override
    public final cbl<List<PairedDevice2>> observeSinkDevices() {
        // Always the three sink constants, in the order 1, 2, 3.
        cbl observable =
                cbl.ah(cku.k(new PairedDevice2[]{MockDevice.getSinkDevice1(), MockDevice.getSinkDevice2(), MockDevice.getSinkDevice3()}));
        return observable;
    }
    
    @Override
    public final cbl<ResultType> observeResult() {
        String reason = "not implemented";
        throw new cjz("An operation is not implemented: " + reason);
    }
    
    @Override
    public final cbl<ChannelParameterInfo> observeChannelValues(final int channel, final int parameterId) {
        cka key;
        key = ckf.g(channel, parameterId);
        // Value range of each parameter type; computed but not used.
        switch(parameterId) {
            case 8:
                ckp.c(InputMode.values());
                break;
            case 7:
                new cpq(0, 1);
                break;
            case 6:
                ckp.c(EffectType.values());
                break;
            case 5:
                new cpq(0, 1);
                break;
            case 4:
                new cpq(0, 1);
                break;
            default:
                new cpq(0, 100);
                break;
        }
        
        // Each map the subject publishes yields one ChannelParameterInfo for this key, even when
        // the update changed a different key.
        cbl observable = this.features.device.channelValueSubject.
                asObservable().e((cco)(new ChannelValueMapper(key))).e((cco)(new ChannelValueCreator(channel, parameterId)))
                .a(MockDevice.getScheduler(this.features.device));
        return observable;
    }
    
    @Override
    public final cbl<HasLabel> observeLabels() {
        cbl observable = cji.i(cfi.bUO);
        return observable;
    }
    
    @Override
    public final cbl<SignalClipStatus> observeSignalClipStatus(int channel) {
        // Timed source built with 1000 and 1000 in TimeUnit.SECONDS. SignalClipStatusPicker picks
        // a status for each emission.
        cbl observable =
                cbl.a(1000L,
                        1000L, TimeUnit.SECONDS, cjn.xw()).e((cco)SignalClipStatusPicker.INSTANCE);
        return observable;
    }
    
    @Override
    public final cbl<ToneMatchPresetConfiguration> observeTonePresets(final int channel, final int presetId) {
        cka key = ckf.g(channel, presetId);
        // Same pipeline as observeChannelValues, but on the tone preset subject and its scheduler.
        cbl observable =
                features.device.tonePresetSubject.asObservable().e((cco)(new TonePresetMapper(key)))
                        .e((cco)(new TonePresetCreator(channel, presetId))).a(MockDevice.getScheduler(features.device));
        return observable;
    }
    
    AudioControl(Features features) {
        this.features = features;
    }
}
