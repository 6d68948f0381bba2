package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.device.cbl;
import app.device.cco;

final class DiscoveryErrorMapper<T, R> implements cco {
  public static final DiscoveryErrorMapper INSTANCE = new DiscoveryErrorMapper();

  /**
   * The error is logged and replaced with a single Unit, so a failed discovery still moves on.
   */
  public final Object apply(Object obj) {
    Throwable error = (Throwable) obj;
    Intrinsics.checkParameterIsNotNull(error, "error");
    AppLog.getLogger().error(error);
    return cbl.ah(Unit.INSTANCE);
  }
}
