/*
 * Writes one channel parameter on the device when called. It puts the value in channelValueCache,
 * has channelValueSubject replace its map with a copy holding the value, and echoes the written
 * value back as ChannelParameterInfo. Any key is accepted, including pairs missing from the seeded
 * map.
 */
package app.device;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import java.util.Map;
import java.util.concurrent.Callable;

final class ChannelValueSetter implements Callable<ChannelParameterInfo> {
   final ChannelController controller;
   final int channel;
   final int parameterId;
   final int value;

   @Override
   public final ChannelParameterInfo call() {
      Pair key = TuplesKt.to(channel, parameterId);
      ((Map)controller.features.device.channelValueCache).put(key, value);
      // The updater reads value through this setter reference, so the subject stores the same
      // value that was just put in the cache.
      controller.features.device.channelValueSubject.update((Function1) new ChannelValueMapUpdater(this, key));
      return new ChannelParameterInfo(this.channel, this.parameterId, this.value, 101);
   }

   ChannelValueSetter(ChannelController controller, int channel, int parameterId, int value) {
      this.controller = controller;
      this.channel = channel;
      this.parameterId = parameterId;
      this.value = value;
   }
}
