/*
 * Turns a (device optional, selected-scenes map) pair into an optional holding the device's
 * selected scene, looked up by the device guid. The optional holds null when the device has no
 * entry, and an absent device gives an error Single.
 */
package app.device;

import java.util.HashMap;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class SceneForDeviceMapper<T, R> implements Function {
    public static final SceneForDeviceMapper INSTANCE = new SceneForDeviceMapper<>();

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        DeviceOptional deviceOptional = (DeviceOptional) pair.getFirst();
        HashMap selectedScenesMap = (HashMap) pair.getSecond();
        if (deviceOptional.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("no active devices found")));
        }
        return Single.just(new DeviceOptional<>(selectedScenesMap.get(((Device) deviceOptional.get()).getGuid())));
    }
}
