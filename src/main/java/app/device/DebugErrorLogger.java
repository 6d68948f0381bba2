/*
 * Kotlin function reference that passes a Throwable to the debug method of the bound ErrorLogger
 * and returns Unit; its name and signature describe that method. It is used as a stream error
 * handler through FunctionConsumer.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class DebugErrorLogger extends FunctionReference implements Function1 {
   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable)value;
      // A null error throws here before the logger is reached.
      Intrinsics.checkParameterIsNotNull(error, "p1");
      ((ErrorLogger)this.receiver).debug(error);
      return Unit.INSTANCE;
   }

   DebugErrorLogger(ErrorLogger logger) {
      super(1, logger);
   }

   @Override
   public final String getName() {
      return "debug";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
   }

   @Override
   public final String getSignature() {
      return "debug(Ljava/lang/Throwable;)V";
   }
}
