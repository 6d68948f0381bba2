/*
 * Writes one tone preset when called. It stores data in tonePresetCache, has tonePresetSubject
 * swap in a copied map holding it, and returns the written data wrapped with its ids. Keys outside
 * the seeded (1..2, 1..2) pairs are accepted and added.
 */
package app.device;

import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

final class TonePresetSetter implements Callable<ToneMatchPresetConfiguration> {
   final ChannelController controller;
   final int channel;
   final int presetId;
   final ToneMatchPresetInfo data;
   
   @Override
   public final ToneMatchPresetConfiguration call() {
      Pair key = TuplesKt.to(this.channel, this.presetId);
      ((Map)this.controller.features.device.tonePresetCache).put(key, this.data);
      // The updater reads data through this setter, so the subject and the cache receive the same
      // instance.
      this.controller.features.device.tonePresetSubject.update((Function1)(new TonePresetMapUpdater(this, key)));
      return new ToneMatchPresetConfiguration(this.channel, this.presetId, this.data);
   }
   
   TonePresetSetter(ChannelController controller, int channel, int presetId, ToneMatchPresetInfo data) {
      this.controller = controller;
      this.channel = channel;
      this.presetId = presetId;
      this.data = data;
   }
}
