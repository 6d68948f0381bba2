/*
 * Builds a DeviceConnection for a discovered device whose connection type equals 10001, passing
 * the shared BmapService along with two further collaborators.
 */
package app.device;

public final class BmapDeviceFactory implements ConnectionSource {
	private final CommandEventListener optionalService;
	private final DiscoveryListener auxHandler;
	private final BmapService bmapService;

	@Override
	public final DeviceConnection2 createConnection(DeviceInfo device) {
		return new DeviceConnection((DiscoveredDevice2) device,
				this.bmapService,
				this.optionalService,
				this.auxHandler);
	}

	@Override
	public final boolean canHandle(DeviceInfo device) {
		// Only a connection type of exactly 10001 is accepted; every other value returns false.
		return device.getConnectionType() == 10001;
	}

	private BmapDeviceFactory(BmapService bmapService) {
		this.bmapService = bmapService;
		// With this constructor chain both collaborators stay null, and createConnection passes
		// them on as null.
		this.optionalService = null;
		this.auxHandler = null;
	}

	/**
	 * The marker byte is ignored; it only selects this public constructor.
	 */
	public BmapDeviceFactory(BmapService bmapService, byte marker) {
		this(bmapService);
	}
}
