package app.device;

final class DisconnectDelayMapper<T, R> implements cco<T, R> {
   public static final DisconnectDelayMapper INSTANCE = new DisconnectDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      // Discards the tick and yields ckj.bZA, so disconnectDelay carries no data from it.
      return ckj.bZA;
   }
}
