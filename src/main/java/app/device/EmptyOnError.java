package app.device;

import app.device.cco;
import app.device.cfi;
import app.device.cji;
import app.device.com_2;

final class EmptyOnError<T,R> implements cco {
   public static final EmptyOnError EMPTY_ON_ERROR= new EmptyOnError();

   /**
    * Maps any error to an empty stream that completes at once.
    */
   public final Object apply(Object error) {
       com_2.e((Throwable)error, "<anonymous parameter 0>");
       return cji.i(cfi.bUO);
   }
}
