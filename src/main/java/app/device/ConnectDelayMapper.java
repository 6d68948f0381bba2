/*
 * Discards the timer tick and yields Unit.INSTANCE for connectByMac's 4-second timer. It is
 * stateless, so one shared INSTANCE serves every call.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

final class ConnectDelayMapper<T, R> implements Function<T, R> {
   public static final ConnectDelayMapper INSTANCE = new ConnectDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      return Unit.INSTANCE;
   }
}
