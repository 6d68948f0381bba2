/*
 * Singleton predicate on the combineLatest pairs of (knob pair, spotlight flag) in
 * ChannelKnobController. It passes an element only when the flag is true, so knob changes made
 * while spotlight mode is off never reach the per-parameter streams.
 */
package app.device;

import kotlin.Pair;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class SpotLightFilter<T> implements Predicate {
      public static final SpotLightFilter INSTANCE;

       @Override
       public final boolean test(Object value) {
               Intrinsics.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
               Boolean inSpotLightMode = (Boolean)((Pair)value).getSecond();
               Intrinsics.checkExpressionValueIsNotNull(inSpotLightMode, "inSpotLightMode");
            return inSpotLightMode;
         }

      static {
       SpotLightFilter filter = new SpotLightFilter();
         INSTANCE = filter;
      }

}
