package app.device;

import app.device.ccu;
import app.device.cka;
import app.device.com_2;

/**
 * Passes only (result, value) pairs whose result is UPDATE_VIEW.
 */
final class UpdateViewFilter<T> implements ccu {
   public static final UpdateViewFilter VIEW_FILTER= new UpdateViewFilter();

   public final boolean test(Object value) {
      cka pair = (cka)value;
      com_2.e(pair, "<name for destructuring parameter 0>");
      ViewDeviceBinding.UpdateResult result = (ViewDeviceBinding.UpdateResult)pair.first;
      boolean passes;
      if(result== ViewDeviceBinding.UpdateResult.UPDATE_VIEW)
         passes=true;
      else passes=false;

      return passes;
   }
}
