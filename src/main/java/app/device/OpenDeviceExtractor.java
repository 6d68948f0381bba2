/*
 * Takes a (managed device, reading) pair and returns its first element, the ManagedDevice. In
 * findOpenDevice this runs only after OpenDevicePredicate has accepted the pair.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class OpenDeviceExtractor<T, R> implements Function {
    public static final OpenDeviceExtractor INSTANCE = new OpenDeviceExtractor();

    OpenDeviceExtractor() {
    }

    @Override
    public final Object apply(Object object) {
        Pair channelPair = (Pair) object;
        Intrinsics.checkParameterIsNotNull(channelPair, "<name for destructuring parameter 0>");
        return (ManagedDevice) channelPair.getFirst();
    }
}
