/*
 * Forwards a Throwable to error on the ErrorLogger held as receiver and returns Unit; OnIdle wraps
 * it in FunctionConsumer6 as the error callback of its idle timer. Name, owner and signature
 * describe that method for Kotlin reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class IdleErrorHandler extends FunctionReference implements Function1
{
  public Object invoke(Object p1)
  {
    ((ErrorLogger) receiver).error((Throwable) p1);
    return Unit.INSTANCE;
  }

  IdleErrorHandler(ErrorLogger errorLogger)
  {
    super(1, errorLogger);
  }

  public String getName()
  {
    return "error";
  }

  public KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
  }

  public String getSignature()
  {
    return "error(Ljava/lang/Throwable;)V";
  }
}
