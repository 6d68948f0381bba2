/*
 * Reads one channel parameter from channelValueSubject's current map for
 * ChannelController.getChannelParameter. MapsKt.getValue throws NoSuchElementException for an
 * absent key unless a setter has already added it. For example, channel 0 with parameter 0 is
 * never seeded by the MockDevice constructor.
 */
package app.device;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import java.util.concurrent.Callable;

final class ChannelValueLoader implements Callable<ChannelParameterInfo> {
   final ChannelController controller;
   final int channel;
   final int parameterId;
   
   @Override
   public final ChannelParameterInfo call() {
      Pair key = TuplesKt.to(this.channel, this.parameterId);
      int value = ((Number)MapsKt.getValue(this.controller.features.device.channelValueSubject.value, key)).intValue();
      return new ChannelParameterInfo(this.channel, this.parameterId, value, 101);
   }
   
   ChannelValueLoader(ChannelController controller, int channel, int parameterId) {
      this.controller = controller;
      this.channel = channel;
      this.parameterId = parameterId;
   }
}
