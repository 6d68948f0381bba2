/*
 * Logs each Throwable it receives with a naming-failure message. SceneNamingCoordinator uses it
 * for items of the view model's error stream, not for the stream ending.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

final class NamingFailedConsumer<T> implements Consumer {
  public static final NamingFailedConsumer INSTANCE = new NamingFailedConsumer();

  public final void accept(Object obj) {
    Throwable th = (Throwable) obj;
    ErrorLogger logger = AppLog.getLogger();
    Intrinsics.checkExpressionValueIsNotNull(th, "it");
    logger.error(th, "Naming Failed");
  }
}
