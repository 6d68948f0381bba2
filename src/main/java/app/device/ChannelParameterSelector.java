/*
 * Turns a connected device into a ChannelParameterInfo stream for one channel and parameter type.
 * Each Channels emission from the device's relay passes through ChannelParameterMapper, then
 * RxSchedulers.filterPresent, then ChannelParameterConverter.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import com.tellalin.bmap.model.ConnectedBoseDevice;

final class ChannelParameterSelector<T, R> implements Function {
    /**
     * ChannelParameterMapper reads this through its selector reference on every emission.
     */
    final int channel;
    final int parameterType;

    ChannelParameterSelector(int channel, int parameterType) {
        this.channel = channel;
        this.parameterType = parameterType;
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        Observable e = connectedDevice.getChannelsBehaviorRelay().map((Function) new ChannelParameterMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(e, "connectedDevice.channels…                        }");
        return RxSchedulers.filterPresent(e).map((Function) ChannelParameterConverter.INSTANCE);
    }
}
