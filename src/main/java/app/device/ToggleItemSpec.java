/*
 * Pairs a DeviceSourceCommand fetch with a SourceListRequest update for a DeviceSource; each
 * getter returns a new instance on every call.
 */
package app.device;

public final class ToggleItemSpec extends DataFetchCommand<DeviceSource> {
    private final int viewType = 30305;

    @Override
    public final DeviceCommand<DeviceSource> getFetchRequest() {
        return new DeviceSourceCommand((byte) 0);
    }

    @Override
    public final ExecutorRequest<DeviceSource> getUpdateListener() {
        return new SourceListRequest();
    }
}
