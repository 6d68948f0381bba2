/*
 * Acts as one MockDevice's RequestExecutor and hands out its feature APIs, building a new object
 * on every getter call. The audio, audio settings and device settings controllers keep this
 * Features. Through its device field they share the device's subjects, caches, scheduler and
 * product name. ConnectionController and SinkDeviceListSource hold no reference to the device.
 * Capability checks delegate to RequestExecutor's default implementations.
 */
package app.device;

import java.util.List;
import kotlin.NotImplementedError;

public final class Features implements RequestExecutor {
    /**
     * Owner device, set once by the MockDevice constructor, which creates this object as its
     * requestExecutor after all its other fields are set.
     */
    final MockDevice device;
    
    @Override
    public final boolean supportsCapability(int capabilityType) {
        return RequestExecutor.DefaultImpls.supportsCapability((RequestExecutor) this, capabilityType);
    }
    
    @Override
    public final boolean supportsCapabilities(List<Integer> capabilityTypes) {
        return RequestExecutor.DefaultImpls.supportsCapabilities((RequestExecutor)this, capabilityTypes);
    }
    
    @Override
    public final PairedDeviceSource2 getPairedDeviceSource() {
        // Emits an empty list, whereas AudioControl.getPairedDevices emits three sink devices.
        return (PairedDeviceSource2)(new SinkDeviceListSource());
    }
    
    @Override
    public final ResultSource getResultSource() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final ValueProvider<? extends List<Capability>> getCapabilities() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final SerialNumberSource getSerialNumberSource() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final AudioSource getAudioSource() {
        return (AudioSource)(new AudioControl(this));
    }
    
    @Override
    public final AudioSettingsApi getAudioSettings() {
        return (AudioSettingsApi)(new ChannelController(this));
    }
    
    @Override
    public final DeviceSettingsApi getDeviceSettings() {
        return (DeviceSettingsApi)(new PresetController(this));
    }
    
    @Override
    public final SettingsSource getSettingsSource() {
        return (SettingsSource)(new ConnectionController());
    }
    
    @Override
    public final DeviceManagementSource getDeviceManagementSource() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    @Override
    public final boolean isReady() {
        String reason = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
    
    Features(MockDevice device) {
        this.device = device;
    }
}
