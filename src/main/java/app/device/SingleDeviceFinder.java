/*
 * For each emitted device list, looks up the device matching deviceId with safeFind and
 * SameDeviceMatcher. findOpenDevice then passes the result to RxSchedulers.filterPresent.
 */
package app.device;

import java.util.List;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SingleDeviceFinder<T, R> implements Function {
    final String deviceId;

    @Override
    public final Object apply(Object object) {
        List devices = (List) object;
        Intrinsics.checkParameterIsNotNull(devices, "devices");
        return SafeFindKt.safeFind((Iterable) devices, (Function1) new SameDeviceMatcher(this));
    }

    SingleDeviceFinder(String deviceId) {
        this.deviceId = deviceId;
    }
}
