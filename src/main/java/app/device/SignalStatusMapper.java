/*
 * Tags each clip status read for one channel with that channel number, producing the (channel,
 * status) pairs that ChannelSignalStatusFn merges.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;
import io.reactivex.functions.Function;
import kotlin.TuplesKt;

final class SignalStatusMapper<T, R> implements Function {
    final Integer channel;

    @Override
    public final Object apply(Object value) {
        SignalClipStatus it = (SignalClipStatus) value;
        return TuplesKt.to(channel, it);
    }

    SignalStatusMapper(Integer channel) {
        this.channel = channel;
    }
}
