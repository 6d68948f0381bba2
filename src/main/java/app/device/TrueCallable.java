/*
 * Supplies Boolean.TRUE as the single value of the spotlight timer in setSpotLightMode. Only the
 * emission matters, not the value.
 */
package app.device;

import java.util.concurrent.Callable;

final class TrueCallable<V> implements Callable {
      public static final TrueCallable INSTANCE;

      @Override
      public final Object call() {
            return Boolean.TRUE;
         }

      static {
       TrueCallable callable = new TrueCallable();
       INSTANCE = callable;
      }

}
