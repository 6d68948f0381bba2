package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.device.cco;

final class DiscoveryEventMapper<T, R> implements cco<T, R> {
  public static final DiscoveryEventMapper INSTANCE = new DiscoveryEventMapper();

  /**
   * Only the event's arrival matters, so its content is discarded.
   */
  public final Object apply(Object it) {
    Intrinsics.checkParameterIsNotNull((DiscoveryEvent) it, "it");
    return Unit.INSTANCE;
  }
}
