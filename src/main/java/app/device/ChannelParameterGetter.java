/*
 * Holds a channel and parameter type for one read. When applied to a connected device, it issues
 * the channel-parameter query and returns the reply as an RxJava 2 Single.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.ChannelParameterType;
import kotlin.jvm.internal.Intrinsics;

final class ChannelParameterGetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // parameterType is narrowed to a byte before lookup, so only its low 8 bits count: 257
        // becomes 1 and 128 becomes -128.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().getChannelParameter(channel, ChannelParameterType.getByValue((byte) parameterType)));
    }

    ChannelParameterGetter(int channel, int parameterType) {
        this.channel = channel;
        this.parameterType = parameterType;
    }
    final int channel;
    final int parameterType;
}
