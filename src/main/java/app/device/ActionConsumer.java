package app.device;

import app.device.caf;
import app.device.ccn;
import app.device.cng;

/**
 * Ignores the emitted value and runs the action.
 */
public final class ActionConsumer<T> implements ccn {
   final caf event;
   final cng action;

   @Override
   public final void accept(Object value) {action.invoke();}
   public ActionConsumer(caf event,cng action)
   {
      this.event=event;
      this.action=action;
   }

}
