/*
 * Holds its IdleTimeoutSource as receiver and, when invoked, calls the static startSubscription
 * accessor on it and returns Unit; IdleTimeoutSource passes it to its RefCountOperator as the
 * first function. getName, getOwner and getSignature describe the target method for Kotlin
 * reflection.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function0;

/**
 * Function reference to the source subscription start of an {@link IdleTimeoutSource}.
 */
final class StartSubscription extends FunctionReference implements Function0
{
  public Object invoke()
  {
    IdleTimeoutSource.startSubscription((IdleTimeoutSource) receiver);
    return Unit.INSTANCE;
  }

  StartSubscription(IdleTimeoutSource idleTimeoutSource)
  {
    super(0, idleTimeoutSource);
  }

  public String getName()
  {
    return "startSubscription";
  }

  public KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(IdleTimeoutSource.class);
  }

  public String getSignature()
  {
    return "startSubscription()V";
  }
}
