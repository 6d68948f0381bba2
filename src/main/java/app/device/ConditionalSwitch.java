package app.device;

import app.device.cbl;
import app.device.cco;
import app.device.cfz;
import app.device.cji;
import app.device.cnh;
import app.device.com_2;

/**
 * Switches to the observable when the condition holds, otherwise to a stream that never emits,
 * which suspends output.
 */
public final class ConditionalSwitch<T,R> implements cco {
   final cbl observable;
   final cnh condition;

   public final Object apply(Object value) {

      com_2.e(value, "it");
      if( (Boolean)condition.invoke(value))
         return observable;

      cbl never= cji.i(cfz.bUO);
      com_2.d(never, "Observable.never()");
      return never;

   }
   public ConditionalSwitch(cbl observable,cnh condition)
   {
      this.observable=observable;
      this.condition=condition;
   }

}
