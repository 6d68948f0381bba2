/*
 * Predicate over (UpdateResult, value) pairs that keeps only UPDATE_VIEW, so
 * ViewDeviceBinding.bind emits device values meant for the view and drops the results of device
 * writes.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class UpdateViewFilter<T> implements Predicate {
   public static final UpdateViewFilter VIEW_FILTER= new UpdateViewFilter();

   public final boolean test(Object value) {
      Pair pair = (Pair)value;
      Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
      ViewDeviceBinding.UpdateResult result = (ViewDeviceBinding.UpdateResult)pair.getFirst();
      boolean passes;
      if(result== ViewDeviceBinding.UpdateResult.UPDATE_VIEW)
         passes=true;
      else passes=false;

      return passes;
   }
}
