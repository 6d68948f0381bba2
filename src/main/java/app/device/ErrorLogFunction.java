/*
 * Function object bound to one logger. It forwards a Throwable to the logger's error method and
 * returns Unit, so it can be wrapped as an Rx error consumer.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorLogFunction extends FunctionReference implements Function1 {
  public final Object invoke(Object obj) {
    Intrinsics.checkParameterIsNotNull((Throwable) obj, "p1");
    ((ErrorLogger) this.receiver).error((Throwable) obj);
    return Unit.INSTANCE;
  }

  /**
   * Owner, name and signature describe the bound method for reflection; invoke never reads them.
   */
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
  }

  public final String getName() {
    return "error";
  }

  public final String getSignature() {
    return "error(Ljava/lang/Throwable;)V";
  }

  /**
   * Arity 1. The logger becomes the receiver that invoke calls.
   */
  ErrorLogFunction(ErrorLogger errorLogger) {
    super(1, errorLogger);
  }
}
