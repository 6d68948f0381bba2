/*
 * Maps a Kotlin Pair to its second element; ViewDeviceBinding.bind uses it to unwrap the value
 * from (UpdateResult, value) pairs.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class SecondValueMapper<T, R> implements Function {
   public static final SecondValueMapper VALUE_MAPPER= new SecondValueMapper();

   public final Object apply(Object value) {
      Pair pair = (Pair)value;
      Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
      return pair.getSecond();
   }
}
