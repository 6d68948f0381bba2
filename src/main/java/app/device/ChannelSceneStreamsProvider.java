/*
 * Dagger factory that builds a SceneManager from five injected providers. Each get() call resolves
 * every provider again and returns a new SceneManager, so scoping, if any, is decided by the
 * providers themselves.
 */
package app.device;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelSceneStreamsProvider implements Factory {
    private final Provider<DeviceManager2> settingsProvider;
    private final Provider<BooleanEventEmitter> deviceProvider;
    private final Provider<PresetRepository> channelProvider;
    private final Provider<PreferenceStore> toneProvider;
    private final Provider<MockDevice> stateProvider;

    public ChannelSceneStreamsProvider(Provider<DeviceManager2> settingsProvider,
                                       Provider<BooleanEventEmitter> deviceProvider, Provider<PresetRepository> channelProvider,
                                       Provider<PreferenceStore> toneProvider, Provider<MockDevice> stateProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceProvider = deviceProvider;
        this.channelProvider = channelProvider;
        this.toneProvider = toneProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in constructor order by type (DeviceManager2, BooleanEventEmitter,
        // PresetRepository, PreferenceStore, MockDevice); the field names do not match those
        // types, so match by type when editing.
        return new SceneManager(this.settingsProvider.get(), this.deviceProvider.get(),
                this.channelProvider.get(), this.toneProvider.get(), this.stateProvider.get());
    }
}
