/*
 * Supplies the fetch command, update request, default value and error fallback for one channel's
 * parameter, keyed by the channel id and parameter type given at construction. Incoming elements
 * pass the filter only when they carry the same channel and type, a channel id in range, and a
 * positive step count.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelStepSource extends DeviceDataFetcher {

    private final int id;
    private final int type;
    private final ChannelParameterInfo defaultInfo;

    @Override
    public final boolean shouldFilter(Object element) {
        // The cast runs before the null check, so an element of another type fails with a
        // ClassCastException rather than being rejected.
        ChannelParameterInfo info = (ChannelParameterInfo) element;
        Intrinsics.checkParameterIsNotNull(info, "element");
        boolean matched = false;
        // Negative channel ids skip the comparison and leave matched false.
        if (info.channelId >= 0) {
            // Only channels 0..3 are accepted.
            matched = info.channelId <= 3 && info.channelId == this.id && info.parameterType == this.type && info.totalSteps > 0;
        }
        return matched;
    }

    @Override
    public final DeviceCommand<ChannelParameterInfo> getFetchRequest() {
        return new ChannelParameterInfoCommand(this.id, this.type);
    }

    @Override
    public final ExecutorRequest<ChannelParameterInfo> getUpdateListener() {
        return new ChannelRequest(this.id, this.type);
    }

    @Override
    public final Observable<ChannelParameterInfo> onErrorResume(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Instead of propagating the error, emits a single info for this channel and type with
        // both trailing values zero.
        ChannelParameterInfo channelParameterInfo = new ChannelParameterInfo(this.id, this.type, 0, 0);
        Observable observable = Observable.just(channelParameterInfo);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(ChannelP\u2026eterInfo(id, type, 0, 0))");
        return observable;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultInfo;
    }

    public ChannelStepSource(int channelId, int parameterType) {
        this.id = channelId;
        this.type = parameterType;
        int parameterType2 = this.type;
        // Microphone (1) and instrument (2) types start at 50 and any other type at 0; for
        // example, type 2 gives defaultInfo (id, 2, 50, 101).
        int defaultValue = parameterType2 == InputSourceType.MICROPHONE.id || parameterType2 == InputSourceType.INSTRUMENT.id ? 50 : 0;
        this.defaultInfo = new ChannelParameterInfo(this.id, this.type, defaultValue, 101);
    }
}
