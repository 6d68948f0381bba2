/*
 * Maps a DeviceOptional to its isNotNull() result, which is how DeviceManager builds a stream
 * saying whether a product is associated.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class OptionalValueMapper<T, R> implements Function<T, R> {
  public static final OptionalValueMapper INSTANCE = new OptionalValueMapper<>();
  
  @Override
  public final Object apply(Object param1T)
  {
    DeviceOptional optional = (DeviceOptional)param1T;
    Intrinsics.checkNotNullParameter(optional, "it");
    return optional.isNotNull();
  }
}
