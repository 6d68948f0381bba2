/*
 * Kotlin function reference bound to an ErrorLogger: invoke forwards the Throwable to the logger's
 * error method and returns Unit, while getName, getOwner and getSignature describe that member for
 * Kotlin reflection. The constructor passes arity 1 and the logger as bound receiver.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;


public final class ErrorFunctionRef extends FunctionReference implements Function1 {
    @Override
   public final Object invoke(Object error) {
      Intrinsics.checkParameterIsNotNull(error, "p1");

      ((ErrorLogger)this.receiver).error((Throwable) error);
      return Unit.INSTANCE;
   }

   public ErrorFunctionRef(ErrorLogger logger) {
      super(1, logger);
   }

   @Override
   public final String getName() {return"error";}

   @Override
   public final KDeclarationContainer getOwner() {return Reflection.getOrCreateKotlinClass(ErrorLogger.class);}

   @Override
   public final String getSignature() {return"error(Ljava/lang/Throwable;)V";}

}
