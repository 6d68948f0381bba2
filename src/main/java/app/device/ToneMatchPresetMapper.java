/*
 * Looks up the preset for the selector's channel and preset number in each Channels snapshot and
 * wraps it in a DeviceOptional, since RxJava 2's map cannot emit null. The selector's fields are
 * read again on every emission.
 */
package app.device;

import com.tellalin.bmap.model.audio.Channels;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ToneMatchPresetMapper<T, R> implements Function<T, R> {
    final ToneMatchPresetSelector selector;

    ToneMatchPresetMapper(ToneMatchPresetSelector toneMatchPresetSelector) {
        this.selector = toneMatchPresetSelector;
    }

    @Override
    public final Object apply(Object value) {
        Channels channels = (Channels) value;
        Intrinsics.checkParameterIsNotNull(channels, "channels");
        return new DeviceOptional<>(channels.getToneMatchPreset(this.selector.channel, this.selector.preset));
    }
}
