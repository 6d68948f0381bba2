package app.device;

import java.util.List;

/**
 * Builds a new DeviceManager on every get(). The lazy providers are resolved at that point, so
 * there is no shared instance unless the caller holds one.
 */
public final class DeviceManagerFactory
  implements Provider
{

  private final Lazy<Token> clockProvider;
  private final Lazy<ConnectionManager> connectionFactoryProvider;
  private final Lazy<LifecycleSubject<List<PurchaseDetails>>> associatedProductsProvider;
  private final Lazy<CommandEventListener> deviceConfigProvider;
  private final Lazy<CommandSequencer> messageSequencerProvider;
  private final Lazy<ConnectionMediator.ConnectionOpener> connectionOpenerProvider;
  
  public DeviceManagerFactory(Lazy<Token> clockProvider, Lazy<ConnectionManager> connectionFactoryProvider, Lazy<LifecycleSubject<List<PurchaseDetails>>> associatedProductsProvider, Lazy<CommandEventListener> deviceConfigProvider, Lazy<CommandSequencer> messageSequencerProvider, Lazy<ConnectionMediator.ConnectionOpener> connectionOpenerProvider)
  {
    this.clockProvider = clockProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.associatedProductsProvider = associatedProductsProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.messageSequencerProvider = messageSequencerProvider;
    this.connectionOpenerProvider = connectionOpenerProvider;
  }
  
  @Override
  public final Object get()
  {
    return new DeviceManager(clockProvider.get(), connectionFactoryProvider.get(), associatedProductsProvider.get(), deviceConfigProvider.get(), messageSequencerProvider.get(), connectionOpenerProvider.get());
  }
}
