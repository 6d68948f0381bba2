/*
 * Supplies the ToneMatch preset configuration of one channel slot to the DeviceDataFetcher base.
 * It builds a new command and request for that channel and slot on each call, and matches only
 * configurations for the same channel and slot. It falls back to a zeroed placeholder preset, both
 * as the default value and after a failed fetch.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchElementSource extends DeviceDataFetcher {
    private final ToneMatchPresetConfiguration defaultElement;
    private final ToneMatchPresetInfo defaultPreset;
    private final int channel;
    private final int slot;

    public ToneMatchElementSource(int channel, int slot) {
        this.channel = channel;
        this.slot = slot;
        this.defaultPreset = new ToneMatchPresetInfo(0, "", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        this.defaultElement = new ToneMatchPresetConfiguration(this.channel, this.slot, this.defaultPreset);
    }

    @Override
    public final boolean shouldFilter(Object value) {
        ToneMatchPresetConfiguration element = (ToneMatchPresetConfiguration) value;
        Intrinsics.checkParameterIsNotNull(element, "element");
        // True only when both channel and slot match; e.g. for channel 1 slot 2, a configuration
        // for channel 1 slot 3 gives false.
        return element.channelId == this.channel && element.slot == this.slot;
    }

    @Override
    public final DeviceCommand<ToneMatchPresetConfiguration> getFetchRequest() {
        return (DeviceCommand) new ToneMatchPresetCommand(this.channel, this.slot);
    }

    @Override
    public final ExecutorRequest<ToneMatchPresetConfiguration> getUpdateListener() {
        return (ExecutorRequest) new ChannelSlotRequest2(this.channel, this.slot);
    }

    @Override
    public final Observable<ToneMatchPresetConfiguration> onErrorResume(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Emits one fallback configuration and completes. It is a new object each time, built from
        // the same channel, slot and default preset as defaultElement.
        Observable fallback = Observable.just(new ToneMatchPresetConfiguration(this.channel, this.slot, this.defaultPreset));
        Intrinsics.checkExpressionValueIsNotNull(fallback, "Observable.just(ToneMatc\u2026el, slot, defaultPreset))");
        return fallback;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultElement;
    }
}
