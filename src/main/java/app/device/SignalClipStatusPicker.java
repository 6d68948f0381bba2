/*
 * Maps each interval tick from AudioControl.getSignalClip to a random SignalClipStatus.
 * Random.Default.nextInt over the constant count picks an index from 0 to length - 1.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.NoSuchElementException;
import io.reactivex.functions.Function;
import kotlin.random.Random;

final class SignalClipStatusPicker<T, R> implements Function<T, R> {
   public static final SignalClipStatusPicker INSTANCE = new SignalClipStatusPicker();
   
   @Override
   public final Object apply(Object tick) {
      SignalClipStatus[] statuses = SignalClipStatus.values();
      Random random = (Random)Random.Default;
      // Guards the nextInt call, which rejects a bound of 0.
      if (statuses.length == 0) {
         throw new NoSuchElementException("Array is empty.");
      } else {
         return (SignalClipStatus)statuses[random.nextInt(statuses.length)];
      }
   }
}
