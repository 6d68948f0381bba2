/*
 * Provider that builds a new DeviceManager on each get() call. At that moment it pulls each of the
 * six dependencies from its own provider, so what a manager receives depends on how those
 * providers are scoped.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class DeviceManagerFactory
  implements Provider
{

  /**
   * Each field feeds the constructor argument in the same position: clock, connection factory,
   * associated products, device config, message sequencer and connection opener.
   */
  private final Provider<Token> clockProvider;
  private final Provider<ConnectionManager> connectionFactoryProvider;
  private final Provider<Observable<List<PurchaseDetails>>> associatedProductsProvider;
  private final Provider<CommandEventListener> deviceConfigProvider;
  private final Provider<CommandSequencer> messageSequencerProvider;
  private final Provider<ConnectionMediator.ConnectionOpener> connectionOpenerProvider;
  
  public DeviceManagerFactory(Provider<Token> clockProvider, Provider<ConnectionManager> connectionFactoryProvider, Provider<Observable<List<PurchaseDetails>>> associatedProductsProvider, Provider<CommandEventListener> deviceConfigProvider, Provider<CommandSequencer> messageSequencerProvider, Provider<ConnectionMediator.ConnectionOpener> connectionOpenerProvider)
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
    // Nothing is cached here, so two get() calls return two managers with separate device maps.
    return new DeviceManager(clockProvider.get(), connectionFactoryProvider.get(), associatedProductsProvider.get(), deviceConfigProvider.get(), messageSequencerProvider.get(), connectionOpenerProvider.get());
  }
}
