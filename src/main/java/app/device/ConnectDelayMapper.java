package app.device;

final class ConnectDelayMapper<T, R> implements cco<T, R> {
   public static final ConnectDelayMapper INSTANCE = new ConnectDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      // Discards the tick and yields ckj.bZA, so connectDelay carries no data from it.
      return ckj.bZA;
   }
}
