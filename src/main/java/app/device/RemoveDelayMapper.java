package app.device;

final class RemoveDelayMapper<T, R> implements cco<T, R> {
   public static final RemoveDelayMapper INSTANCE = new RemoveDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      // Discards the tick and yields ckj.bZA, so removeDelay carries no data from it.
      return ckj.bZA;
   }
}
