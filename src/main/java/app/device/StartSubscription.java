package app.device;

/**
 * Function reference to the source subscription start of an {@link IdleTimeoutSource}.
 */
final class StartSubscription extends FunctionReference implements ConnectionSupplier
{
  /**
   * Starts the owner's source subscription and returns the fixed ChannelState.INSTANCE result.
   */
  public Object invoke()
  {
    IdleTimeoutSource.startSubscription((IdleTimeoutSource) receiver);
    return ChannelState.INSTANCE;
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
    // JVM descriptor for a method with no parameters returning void.
    return "startSubscription()V";
  }
}
