package app.device;

/**
 * Despite its name, this provider builds a ConnectionManager. Dependencies are resolved lazily,
 * only when get() is called.
 */
public final class DeviceSelectorFactory implements Provider {
  private final Lazy<AppBackgroundTracker> appBackgroundTracker;
  private final Lazy<ConnectionResolver> connectionResolver;
  private final Lazy<IDiscoveryListener> discoveryListener;

  @Override public final Object get() {
    return new ConnectionManager(this.appBackgroundTracker.get(), this.connectionResolver.get(),
        this.discoveryListener.get());
  }

  public DeviceSelectorFactory(Lazy<AppBackgroundTracker> appBackgroundTracker,
      Lazy<ConnectionResolver> connectionResolver, Lazy<IDiscoveryListener> discoveryListener) {
    this.appBackgroundTracker = appBackgroundTracker;
    this.connectionResolver = connectionResolver;
    this.discoveryListener = discoveryListener;
  }
}
