package app.device;

import app.device.caf;
import app.device.ccu;
import app.device.com_2;

/**
 * Passes only the DESTROY lifecycle event.
 */
public final class DestroyFilter<T> implements ccu
{

   public static final DestroyFilter DESTROY_FILTER= new DestroyFilter();

   public final boolean test(Object value)
   {
            caf event = (caf)value;
            com_2.e(event, "it");
            return event == caf.DESTROY;
   }

   DestroyFilter() {
   }
}
