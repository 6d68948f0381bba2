/*
 * Singleton predicate for the volume stream of ChannelKnobController. It passes a (parameter,
 * value) knob pair from knobChangedObservable only when the parameter is VOLUME.
 */
package app.device;

import kotlin.Pair;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class VolumeFilter<T> implements Predicate {
      public static final VolumeFilter INSTANCE;

       @Override
       public final boolean test(Object value) {
                Intrinsics.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
            return ((Pair)value).getFirst() ==  ChannelParameterType2.VOLUME;
         }

      static {
       VolumeFilter filter = new VolumeFilter();
         INSTANCE = filter;
      }

}
