package app.device;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dependency-injection factory. The name says streams provider, but get always builds a
 * SceneManager from the five repositories.
 */
public final class ChannelSceneStreamsProvider implements Factory {
    private final Provider<DeviceManager2> settingsProvider;
    private final Provider<DeviceRepository> deviceProvider;
    private final Provider<PresetRepository> channelProvider;
    private final Provider<ToneRepository> toneProvider;
    private final Provider<StateRepository> stateProvider;

    public ChannelSceneStreamsProvider(Provider<DeviceManager2> settingsProvider,
                                       Provider<DeviceRepository> deviceProvider, Provider<PresetRepository> channelProvider,
                                       Provider<ToneRepository> toneProvider, Provider<StateRepository> stateProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceProvider = deviceProvider;
        this.channelProvider = channelProvider;
        this.toneProvider = toneProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        return new SceneManager(this.settingsProvider.get(), this.deviceProvider.get(),
                this.channelProvider.get(), this.toneProvider.get(), this.stateProvider.get());
    }
}
