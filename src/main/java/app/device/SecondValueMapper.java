package app.device;

import app.device.cco;
import app.device.cka;
import app.device.com_2;

/**
 * Strips the result tag and emits only the value from the pair.
 */
final class SecondValueMapper<T, R> implements cco {
   public static final SecondValueMapper VALUE_MAPPER= new SecondValueMapper();

   public final Object apply(Object value) {
      cka pair = (cka)value;
      com_2.e(pair, "<name for destructuring parameter 0>");
      return pair.second;
   }
}
