/*
 * Discards the timer tick and yields Unit.INSTANCE for enablePairingMode's 3-second timer. It is
 * stateless, so one shared INSTANCE serves every call.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

final class ConnectDelayFinisher<T, R> implements Function<T, R> {
   public static final ConnectDelayFinisher INSTANCE = new ConnectDelayFinisher();
   
   @Override
   public final Object apply(Object tick) {
      return Unit.INSTANCE;
   }
}
