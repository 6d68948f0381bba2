/*
 * Exposes a device's feature APIs through RequestExecutor by returning accessor objects built once
 * in the constructor. Every accessor that talks to the device receives the same openConnection
 * supplier, so they all reach the device through that one function. The device-management and
 * result sources are stubs built without the supplier. Each getter returns the same instance on
 * every call.
 */
package app.device;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import com.tellalin.bmap.model.ConnectedBoseDevice;

import java.util.List;

public final class BmapDeviceFeatures implements RequestExecutor {
	private final ValueProvider<List<Capability>> capabilities;
	private final ConnectionHolder configAccessor;
	private final DeviceSettingsService statusAccessor;
	private final PairedDeviceSource notificationAccessor;
	private final SerialNumberProvider productInfoAccessor;
	private final UnsupportedDeviceStub deviceManagementAccessor;
	private final UnsupportedResultSource controlAccessor;
	private final ConnectionHolder cloudAccessor;
	private final AudioSettingsService wifiAccessor;
	private final OpenConnectionHolder authAccessor;
	private final ConnectedDeviceProvider audioAccessor;
	private final DeviceConnector settingsAccessor;
	private final ConnectionExecutor connectionExecutor;

	@Override
	public boolean supportsCapability(int capabilityType) {
		return RequestExecutor.DefaultImpls.supportsCapability(this, capabilityType);
	}

	@Override
	public boolean supportsCapabilities(List<Integer> capabilityTypes) {
		return RequestExecutor.DefaultImpls.supportsCapabilities(this, capabilityTypes);
	}

	@Override
	public PairedDeviceSource2 getPairedDeviceSource() {
		return this.notificationAccessor;
	}

	@Override
	public ResultSource getResultSource() {
		return this.controlAccessor;
	}

	@Override
	public SerialNumberSource getSerialNumberSource() {
		return this.productInfoAccessor;
	}

	@Override
	public AudioSource getAudioSource() {
		return this.audioAccessor;
	}

	@Override
	public AudioSettingsApi getAudioSettings() {
		return this.wifiAccessor;
	}

	@Override
	public DeviceSettingsApi getDeviceSettings() {
		return this.statusAccessor;
	}

	@Override
	public SettingsSource getSettingsSource() {
		return this.settingsAccessor;
	}

	@Override
	public DeviceManagementSource getDeviceManagementSource() {
		return this.deviceManagementAccessor;
	}

	@Override
	public ValueProvider<List<Capability>> getCapabilities() {
		return this.capabilities;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	/**
	 * The supplier is only stored here; SerialNumberProvider, for one, invokes it anew on each
	 * fetchSerialNumber call.
	 */
	public BmapDeviceFeatures(Function0<? extends Single<ConnectedBoseDevice>> openConnection,
														ConnectionExecutor connectionExecutor,
														ValueProvider<List<Capability>> capabilities) {
		// The capabilities provider is passed in by the caller rather than derived from the
		// device.
		this.capabilities = capabilities;
		this.configAccessor = new ConnectionHolder(openConnection);
		this.productInfoAccessor = new SerialNumberProvider(openConnection);
		this.audioAccessor = new ConnectedDeviceProvider(openConnection);
		this.wifiAccessor = new AudioSettingsService(openConnection);
		this.statusAccessor = new DeviceSettingsService(openConnection);
		this.settingsAccessor = new DeviceConnector(openConnection);
		// Built without the supplier, unlike the accessors around it.
		this.deviceManagementAccessor = new UnsupportedDeviceStub();
		this.cloudAccessor = new ConnectionHolder(openConnection);
		this.notificationAccessor = new PairedDeviceSource(openConnection);
		this.controlAccessor = new UnsupportedResultSource();
		this.connectionExecutor = connectionExecutor;
		this.authAccessor = new OpenConnectionHolder(openConnection);
	}
}
