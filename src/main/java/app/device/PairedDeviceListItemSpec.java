/*
 * Pairs a PairedDevicesCommand fetch with a PlayableSourcesRequest update for a list of
 * PairedDevice2; each getter builds a new object on every call.
 */
package app.device;

import java.util.List;

public final class PairedDeviceListItemSpec extends DataFetchCommand<List<PairedDevice2>> {
    private final int viewType = 30204;

    @Override
    public final DeviceCommand<List<PairedDevice2>> getFetchRequest() {
        // The byte argument selects the PairedDevicesCommand constructor; the cast gives the
        // result the generic return type.
        return (DeviceCommand<List<PairedDevice2>>) new PairedDevicesCommand((byte) 0);
    }

    @Override
    public final ExecutorRequest<List<PairedDevice2>> getUpdateListener() {
        return new PlayableSourcesRequest();
    }
}
