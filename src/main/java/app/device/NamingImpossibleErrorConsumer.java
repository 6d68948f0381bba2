/*
 * Logs an error that ends the naming error stream itself. SceneNamingCoordinator passes it as the
 * onError handler.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class NamingImpossibleErrorConsumer<T> implements Consumer {
  public static final NamingImpossibleErrorConsumer INSTANCE = new NamingImpossibleErrorConsumer();

  public final void accept(Object obj) {
    Throwable th = (Throwable) obj;
    AppLog.getLogger().error(th, "Impossible naming error! Should never happen.");
  }
}
