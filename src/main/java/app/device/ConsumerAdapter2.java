package app.device;

import app.device.ccn;
import app.device.cnh;
import app.device.com_2;

/**
 * Adapts a function to a consumer; the function's return value is ignored.
 */
public final class ConsumerAdapter2 implements ccn {
   private final cnh consumer;
   public ConsumerAdapter2(cnh consumer) {this.consumer=consumer;}

   @Override
   public final void accept(Object value) {
      com_2.d(this.consumer.invoke(value), "invoke(...)");
   }
}
