package app.device;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides a ConnectionResolver whose only source is the injected BmapDeviceFactory.
 */
public final class AppModuleBanFactory implements Provider {
  @Override
  public final Object get() {
    BmapDeviceFactory bluetoothProvider = this.bluetoothProvider.get();
    Intrinsics.checkNotNullParameter(bluetoothProvider, "bluetoothProvider");
    ConnectionResolver resolver = new ConnectionResolver();
    // The cast requires BmapDeviceFactory to be a ConnectionSource, otherwise it throws at
    // runtime.
    ConnectionSource source = (ConnectionSource) bluetoothProvider;
    Intrinsics.checkNotNullParameter(source, "provider");
    // One source added; each call builds a new resolver.
    resolver.providers.add(source);
    return (ConnectionResolver) dagger.internal.Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
  }

  public AppModuleBanFactory(AppModule module, Provider<BmapDeviceFactory> bluetoothProvider) {
    this.module = module;
    this.bluetoothProvider = bluetoothProvider;
  }

  private final AppModule module;
  private final Provider<BmapDeviceFactory> bluetoothProvider;
}
