/*
 * Singleton mapper that takes a (knob pair, spotlight flag) pair from combineLatest. It returns
 * only the knob pair, dropping the flag once SpotLightFilter has checked it.
 */
package app.device;

import kotlin.Pair;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class StateExtractor<T, R> implements Function {
      public static final StateExtractor INSTANCE;

      @Override
      public final Object apply(Object value) {
           Intrinsics.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
            return ((Pair)value).getFirst();
        }

      static {
       StateExtractor extractor = new StateExtractor();
       INSTANCE = extractor;
      }

}
