/*
 * Builds a new FactoryResetManager, with its own resultSubject, on every get. It uses whatever
 * device manager the provider returns at that moment.
 */
package app.device;

import javax.inject.Provider;

public final class FactoryResetManagerFactory implements Provider {
  private final Provider<DeviceManager2> deviceManagerProvider;

  public FactoryResetManagerFactory(Provider<DeviceManager2> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public final Object get() {
    return new FactoryResetManager(deviceManagerProvider.get());
  }
}
