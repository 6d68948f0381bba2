package app.device;

import app.device.caf;
import app.device.ccu;
import app.device.cng;
import app.device.com_2;

/**
 * Passes only events identical to the stored one; action is not used here.
 */
public final class EventMatcher<T> implements ccu {
   final caf event;
   final cng action;

   public final boolean test(Object value) {
      caf current = (caf)value;
      com_2.e(current, "it");
      return current==event;
   }
   public EventMatcher(caf event,cng action)
   {
      this.event=event;
      this.action=action;
   }

}
