/*
 * Captures the channel, parameter type and new value for one write. On apply, it sends that
 * parameter to the connected device and returns the device's reply as an RxJava 2 Single.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.ChannelParameterType;
import kotlin.jvm.internal.Intrinsics;

final class ChannelParameterSetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // As in ChannelParameterGetter, the type code is cut to a byte before lookup, so 257 and 1
        // select the same type; value is passed as an int unchanged.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().setChannelParameter(channel, ChannelParameterType.getByValue((byte) parameterType), value));
    }

    ChannelParameterSetter(int channel, int parameterType, int value) {
        this.channel = channel;
        this.parameterType = parameterType;
        this.value = value;
    }
    final int channel;
    final int parameterType;
    final int value;
}
