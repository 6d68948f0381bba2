/*
 * Dagger factory that builds a DeviceManager2 on every get(). It pulls device settings, a filter,
 * a DeviceManager and a set of list transformers from their providers and passes them to the
 * discovery module's static provider method.
 */
package app.device;

import io.reactivex.ObservableTransformer;
import java.util.List;
import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceManagerProvider implements Factory<DeviceManager2> {
  private final DiscoveryModule module;

  private final Provider<DeviceSettings> deviceSettingsProvider;

  private final Provider<DeviceFilter> settingsStoreProvider;

  private final Provider<DeviceManager> connectionStateProvider;

  private final Provider<Set<ObservableTransformer<List<Device>, List<Device>>>> pairsProvider;

  public DeviceManagerProvider(
      DiscoveryModule module,
      Provider<DeviceSettings> deviceSettingsProvider,
      Provider<DeviceFilter> settingsStoreProvider,
      Provider<DeviceManager> connectionStateProvider,
      Provider<Set<ObservableTransformer<List<Device>, List<Device>>>> pairsProvider) {
    this.module = module;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.pairsProvider = pairsProvider;
  }

  /**
   * Every call reads each provider again, so any reuse of instances depends on the providers
   * themselves. A null result from the module method becomes a NullPointerException with the
   * message below.
   */
  @Override
  public final DeviceManager2 get() {
    return Preconditions.checkNotNull(
        DiscoveryModule.provideDiscoveryManagerImpl(
            deviceSettingsProvider.get(),
            settingsStoreProvider.get(),
            connectionStateProvider.get(),
            pairsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
