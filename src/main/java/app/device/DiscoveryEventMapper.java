/*
 * Maps each discovery event to Unit, so downstream code only learns that an event arrived. An item
 * of any other type fails the cast.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;


final class DiscoveryEventMapper<T, R> implements Function<T, R> {
  public static final DiscoveryEventMapper INSTANCE = new DiscoveryEventMapper();

  public final Object apply(Object it) {
    Intrinsics.checkParameterIsNotNull((DeviceDiscoveryEvent2) it, "it");
    return Unit.INSTANCE;
  }
}
