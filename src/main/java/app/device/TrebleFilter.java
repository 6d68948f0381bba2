/*
 * Singleton predicate for the treble stream of ChannelKnobController. It passes a (parameter,
 * value) knob pair from knobChangedObservable only when the parameter is TREBLE.
 */
package app.device;

import kotlin.Pair;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class TrebleFilter<T> implements Predicate {
      public static final TrebleFilter INSTANCE;

       @Override
       public final boolean test(Object value) {
       Intrinsics.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
        return ((Pair)value).getFirst() ==  ChannelParameterType2.TREBLE;
         }

      static {
        TrebleFilter filter = new TrebleFilter();
        INSTANCE = filter;
      }

}
