/*
 * Serves the mock device's AudioSource streams from the shared Features and its MockDevice. Source
 * info and signal clip are driven by timers: each interval tick is mapped to a random pick, and
 * switchMap drops the previous inner source when the next tick arrives. Channel parameter and tone
 * preset streams read the device's ValueSubjects, take one value by its (channel, id) pair, wrap
 * it with the requested ids, and deliver results on the device scheduler. Paired devices and
 * product name are fixed: the paired list is always the three sink devices, and the product name
 * stream emits nothing.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AudioControl implements AudioSource {
    /**
     * Supplied by Features.getAudioSource; its device field provides the subjects and the
     * scheduler used below.
     */
    final Features features;
    
    @Override
    public final boolean isUnused() {
        return AudioSource.DefaultImpls.isUnused((AudioSource)(this));
    }
    
    @Override
    public final AtomicInteger getRequestCount() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final Observable<DeviceSource> getSourceInfo() {
        // Waits 100 seconds, then ticks every 100 seconds on the computation scheduler, so
        // subscribers see nothing for the first 100 seconds. Each tick becomes a deferred lookup
        // that picks one of the three audio sources at random.
        Observable observable =
                Observable.interval(100L,
                        100L, TimeUnit.SECONDS, Schedulers.computation()).switchMap((Function)AudioSourceMapper.INSTANCE);
        return observable;
    }
    
    @Override
    public final Observable<List<PairedDevice2>> getPairedDevices() {
        // A single emission of a list built when this method runs, holding the same three static
        // sink instances on every call.
        Observable observable =
                Observable.just(CollectionsKt.listOf(new PairedDevice2[]{MockDevice.getSinkDevice1(), MockDevice.getSinkDevice2(), MockDevice.getSinkDevice3()}));
        return observable;
    }
    
    @Override
    public final Observable<ResultType> getUnsupported() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final Observable<ChannelParameterInfo> getChannelParameter(final int channel, final int parameterId) {
        // Kotlin Pair equality compares both members, so this key matches the keys built in
        // MockDevice. For example, channel 1 and parameter 3 give (1, 3).
        Pair key;
        key = TuplesKt.to(channel, parameterId);
        // Value range of each parameter type; computed but not used.
        switch(parameterId) {
            case 8:
                ArraysKt.getIndices(ChannelSelection.values());
                break;
            case 7:
                new IntRange(0, 1);
                break;
            case 6:
                ArraysKt.getIndices(InputType.values());
                break;
            case 5:
                new IntRange(0, 1);
                break;
            case 4:
                new IntRange(0, 1);
                break;
            default:
                new IntRange(0, 100);
                break;
        }
        
        // Maps each map snapshot to the value under key and then to ChannelParameterInfo. If the
        // key is absent, the first mapper returns null, which RxJava 2 turns into onError.
        // observeOn moves delivery onto the device scheduler.
        Observable observable = this.features.device.channelValueSubject.
                asObservable().map((Function)(new ChannelValueMapper(key))).map((Function)(new ChannelValueCreator(channel, parameterId)))
                .observeOn(MockDevice.getScheduler(this.features.device));
        return observable;
    }
    
    @Override
    public final Observable<HasLabel> getProductName() {
        // Completes at once without emitting any item.
        Observable observable = Observable.empty();
        return observable;
    }
    
    @Override
    public final Observable<SignalClipStatus> getSignalClip(int channel) {
        // The channel argument is ignored. After a 1000-second wait, a random SignalClipStatus is
        // emitted every 1000 seconds.
        Observable observable =
                Observable.interval(1000L,
                        1000L, TimeUnit.SECONDS, Schedulers.computation()).map((Function)SignalClipStatusPicker.INSTANCE);
        return observable;
    }
    
    @Override
    public final Observable<ToneMatchPresetConfiguration> getToneMatchPreset(final int channel, final int presetId) {
        // Uses the same keyed lookup as getChannelParameter, over the tone preset subject. Only
        // the keys (1..2, 1..2) exist until a setter adds more.
        Pair key = TuplesKt.to(channel, presetId);
        Observable observable =
                features.device.tonePresetSubject.asObservable().map((Function)(new TonePresetMapper(key)))
                        .map((Function)(new TonePresetCreator(channel, presetId))).observeOn(MockDevice.getScheduler(features.device));
        return observable;
    }
    
    AudioControl(Features features) {
        this.features = features;
    }
}
