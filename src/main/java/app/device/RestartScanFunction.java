package app.device;

import java.util.List;

final class RestartScanFunction<T, R> implements Function2 {
    final List codes;
    final DeviceSettings deviceSettings;

    RestartScanFunction(DeviceSettings deviceSettings, List codes) {
        this.deviceSettings = deviceSettings;
        this.codes = codes;
    }

    @Override
    public final Object apply(Object obj) {
        // The signal value is ignored; only its arrival restarts the scan.
        Preconditions.checkParameterNotNull((ChannelState) obj, "it");
        return deviceSettings.finders.asObservable().switchMap((Function2) new ScanFinderFunction(this));
    }
}
