/*
 * Predicate over the (UpdateResult, device, view) triples built in ViewDeviceBinding.bind: it
 * keeps UPDATE_DEVICE and UPDATE_VIEW and drops NO_UPDATE and UNKNOWN_RESULT, so only work needing
 * a write or a view refresh reaches flatMapSingle.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class UpdateFilter<T> implements Predicate {
   public static final UpdateFilter FILTER= new UpdateFilter();

   public final boolean test(Object value) {
      Triple triple = (Triple)value;
      Intrinsics.checkParameterIsNotNull(triple, "<name for destructuring parameter 0>");
      ViewDeviceBinding.UpdateResult result = (ViewDeviceBinding.UpdateResult)triple.getFirst();
      boolean passes;
      if(result==ViewDeviceBinding.UpdateResult.UPDATE_DEVICE||result==ViewDeviceBinding.UpdateResult.UPDATE_VIEW)
         passes=true;
      else passes=false;

      return passes;
   }
}
