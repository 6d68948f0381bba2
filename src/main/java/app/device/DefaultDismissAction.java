package app.device;

/**
 * Default dismiss callback: does nothing and yields ChannelState.INSTANCE.
 */
final class DefaultDismissAction extends LambdaBase implements ConnectionSupplier {
   public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

   DefaultDismissAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return ChannelState.INSTANCE;
   }
}
