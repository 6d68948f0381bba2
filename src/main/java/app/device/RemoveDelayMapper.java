package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

final class RemoveDelayMapper<T, R> implements Function<T, R> {
   public static final RemoveDelayMapper INSTANCE = new RemoveDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      // Discards the tick and yields Unit.INSTANCE, so removeDelay carries no data from it.
      return Unit.INSTANCE;
   }
}
