package app.device;

import app.device.ccu;
import app.device.cke;
import app.device.com_2;

/**
 * Passes only results that need action, dropping NO_UPDATE and UNKNOWN_RESULT.
 */
final class UpdateFilter<T> implements ccu {
   public static final UpdateFilter FILTER= new UpdateFilter();

   public final boolean test(Object value) {
      cke triple = (cke)value;
      com_2.e(triple, "<name for destructuring parameter 0>");
      ViewDeviceBinding.UpdateResult result = (ViewDeviceBinding.UpdateResult)triple.first;
      boolean passes;
      if(result==ViewDeviceBinding.UpdateResult.UPDATE_DEVICE||result==ViewDeviceBinding.UpdateResult.UPDATE_VIEW)
         passes=true;
      else passes=false;

      return passes;
   }
}
