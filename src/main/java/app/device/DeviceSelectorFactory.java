/*
 * Provider that builds a new ConnectionManager on every get() call, taking a fresh value from each
 * of its three injected providers: the app background tracker, the connection resolver and the
 * discovery listener.
 */
package app.device;

import javax.inject.Provider;

public final class DeviceSelectorFactory implements Provider {
  private final Provider<AppBackgroundTracker> appBackgroundTracker;
  private final Provider<ConnectionResolver> connectionResolver;
  private final Provider<DiscoveryListener> discoveryListener;

  /**
   * Nothing is cached, so each call returns a separate instance.
   */
  @Override public final Object get() {
    return new ConnectionManager(this.appBackgroundTracker.get(), this.connectionResolver.get(),
        this.discoveryListener.get());
  }

  public DeviceSelectorFactory(Provider<AppBackgroundTracker> appBackgroundTracker,
      Provider<ConnectionResolver> connectionResolver, Provider<DiscoveryListener> discoveryListener) {
    this.appBackgroundTracker = appBackgroundTracker;
    this.connectionResolver = connectionResolver;
    this.discoveryListener = discoveryListener;
  }
}
