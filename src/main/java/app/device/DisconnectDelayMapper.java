/*
 * Discards the timer tick and yields Unit.INSTANCE for disconnectByMac's 4-second timer. It is
 * stateless, so one shared INSTANCE serves every call.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

final class DisconnectDelayMapper<T, R> implements Function<T, R> {
   public static final DisconnectDelayMapper INSTANCE = new DisconnectDelayMapper();
   
   @Override
   public final Object apply(Object tick) {
      return Unit.INSTANCE;
   }
}
