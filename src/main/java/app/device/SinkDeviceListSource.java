package app.device;

import java.util.List;

public final class SinkDeviceListSource implements PairedDeviceSource2 {
    SinkDeviceListSource() {
    }

    @Override
    public final cbq<List<PairedDevice2>> getSinkDevices() {
        // Returns the fixed clg.bZM value, not the SINK_DEVICE constants that observeSinkDevices
        // uses.
        cbq single = cbq.aj((List)clg.bZM);
        return single;
    }
}
