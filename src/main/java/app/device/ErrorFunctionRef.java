package app.device;

import app.device.ckj;
import app.device.cnh;
import app.device.col;
import app.device.com_2;
import app.device.coy;
import app.device.cpx;

/**
 * Function reference that forwards a Throwable to the bound logger's error method and returns
 * ckj.bZA.
 */
public final class ErrorFunctionRef extends col implements cnh {
    @Override
   public final Object invoke(Object error) {
      com_2.e(error, "p1");

      ((ErrorLogger)this.receiver).error((Throwable) error);
      return ckj.bZA;
   }

   public ErrorFunctionRef(ErrorLogger logger) {
      super(1, logger);
   }

   @Override
   public final String getName() {return"error";}

   @Override
   public final cpx getOwner() {return coy.B(ErrorLogger.class);}

   /**
    * Must match the method name and descriptor reported by getName and getOwner.
    */
   @Override
   public final String getSignature() {return"error(Ljava/lang/Throwable;)V";}

}
