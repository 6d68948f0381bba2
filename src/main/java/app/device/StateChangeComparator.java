/*
 * Equality test for distinctUntilChanged on knobChangedObservable; true means the new element is
 * dropped. It returns true only when both pairs name the same parameter and both values are finite
 * and equal. Example: (BASS, 0.5) then (BASS, 0.5) is dropped, while (BASS, 0.5) then (TREBLE,
 * 0.5) passes. (VOLUME, NaN) twice also passes, since a non-finite value never counts as a repeat.
 */
package app.device;

import kotlin.Pair;
import io.reactivex.functions.BiPredicate;
import kotlin.jvm.internal.Intrinsics;

final class StateChangeComparator<T1, T2> implements BiPredicate {
      public static final StateChangeComparator INSTANCE;

      @Override
      public final boolean test(Object previous, Object current) {
              Intrinsics.checkParameterIsNotNull(previous, "previous");
               Intrinsics.checkParameterIsNotNull(current, "current");
                  if (( ChannelParameterType2 )((Pair)previous).getFirst() ==  (ChannelParameterType2)((Pair)current).getFirst()) {
                        float value = ((Number)((Pair)previous).getSecond()).floatValue();
                        boolean result = true;
                        // Each == result check is just a test that the value is finite, so the
                        // float equality is reached only for two finite values.
                        if ((!Float.isInfinite(value) &&
!Float.isNaN(value)) == result) {
                            value = ((Number)((Pair)current).getSecond()).floatValue();
                            if ((!Float.isInfinite(value) &&
!Float.isNaN(value)) == result && ((Number)((Pair)previous).getSecond()).floatValue() == ((Number)((Pair)current).getSecond()).floatValue()) {
                                  return result;
                           }
                        }
                  }

                  return false;
          }

      static {
       StateChangeComparator comparator = new StateChangeComparator();
       INSTANCE = comparator;
      }

}
