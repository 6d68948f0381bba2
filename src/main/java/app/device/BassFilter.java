/*
 * Singleton predicate for the bass stream of ChannelKnobController. It passes a (parameter, value)
 * knob pair from knobChangedObservable only when the parameter is BASS.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class BassFilter<T> implements Predicate {
      public static final BassFilter INSTANCE;

       @Override
       public final boolean test(Object value) {
             Intrinsics.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
            return ((Pair)value).getFirst() ==  ChannelParameterType2.BASS;
         }

      static {
       BassFilter filter = new BassFilter();
         INSTANCE = filter;
      }

}
