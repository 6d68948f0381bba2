package app.device;

import kotlin.jvm.internal.Intrinsics;

import app.device.ccn;

/**
 * Receives the naming result values, treats each one as a Throwable, and logs it as a naming
 * failure.
 */
final class NamingFailedConsumer<T> implements ccn {
  public static final NamingFailedConsumer INSTANCE = new NamingFailedConsumer();

  public final void accept(Object obj) {
    Throwable th = (Throwable) obj;
    ErrorLogger logger = AppLog.getLogger();
    // A null value throws here rather than being logged.
    Intrinsics.checkExpressionValueIsNotNull(th, "it");
    logger.error(th, "Naming Failed");
  }
}
