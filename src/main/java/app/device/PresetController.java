/*
 * Device settings for the mock: reads and writes the product name on the shared MockDevice and
 * reports a fixed standby timer of 0. setProductName defers its write to subscription through
 * DeviceNameSetter. getProductName captures the name when the method is called, because
 * Single.just receives an already built ProductInfoSource.
 */
package app.device;

import java.util.concurrent.Callable;
import io.reactivex.Single;
import kotlin.NotImplementedError;
import kotlin.Unit;

public final class PresetController implements DeviceSettingsApi {
    final Features features;

    @Override
    public final Single<Integer> getStandbyTimer() {
        Single single = Single.just(0);
        return single;
    }

    @Override
    public final Single<HasLabel> getProductName() {
        Single single = Single.just(new ProductInfoSource(this));
        return single;
    }

    @Override
    public final Single<Unit> factoryReset() {
        String reason = "Not yet implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }

    @Override
    public final Single<Integer> setStandbyTimer(int presetId) {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }

    @Override
    public final Single<Unit> setProductName(String name) {
        // There is no subscribeOn, so the write happens only if someone subscribes, and it runs on
        // the subscribing thread rather than the device scheduler.
        Single single = Single.fromCallable((Callable)(new DeviceNameSetter(this, name)));
        return single;
    }

    PresetController(Features features) {
        this.features = features;
    }
}
