package app.device;

import java.util.concurrent.Callable;

public final class PresetController implements DeviceSettingsApi {
    final Features features;

    @Override
    public final cbq<Integer> getPresetCount() {
        // Always 0.
        cbq single = cbq.aj(0);
        return single;
    }

    @Override
    public final cbq<HasLabel> getProductInfo() {
        // ProductInfoSource is built when this method runs, so its label is the name at call time.
        cbq single = cbq.aj(new ProductInfoSource(this));
        return single;
    }

    @Override
    public final cbq<ckj> saveProductInfo() {
        String reason = "Not yet implemented";
        throw new cjz("An operation is not implemented: " + reason);
    }

    @Override
    public final cbq<Integer> getPreset(int presetId) {
        String reason = "not implemented";
        throw new cjz("An operation is not implemented: " + reason);
    }

    @Override
    public final cbq<ckj> setDeviceName(String name) {
        // The rename happens in DeviceNameSetter.call, not when this method returns. No scheduler
        // is given.
        cbq single = cbq.d((Callable)(new DeviceNameSetter(this, name)));
        return single;
    }

    PresetController(Features features) {
        this.features = features;
    }
}
