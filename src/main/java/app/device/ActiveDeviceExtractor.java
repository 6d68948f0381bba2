/*
 * Takes a (device, value) pair and returns its first element as a Device. The pair must be
 * non-null. In DeviceManager2.waitForActiveDevice it is the last step before the result goes to a
 * Single.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class ActiveDeviceExtractor<T, R> implements Function {
    public static final ActiveDeviceExtractor INSTANCE = new ActiveDeviceExtractor();

    ActiveDeviceExtractor() {
    }

    @Override
    public final Object apply(Object object) {
        Pair channelPair = (Pair) object;
        Intrinsics.checkParameterIsNotNull(channelPair, "<name for destructuring parameter 0>");
        return (Device) channelPair.getFirst();
    }
}
