/*
 * Second step of AudioControl's tone preset pipeline: wraps the preset chosen by TonePresetMapper
 * with the channel and preset id captured at construction.
 */
package app.device;

import io.reactivex.functions.Function;

final class TonePresetCreator<T, R> implements Function<T, R> {
   final int channel;
   final int presetId;

   @Override
   public final Object apply(Object value) {
      ToneMatchPresetInfo it = (ToneMatchPresetInfo)value;
      return new ToneMatchPresetConfiguration(this.channel, this.presetId, it);
   }

   TonePresetCreator(int channel, int presetId) {
      this.channel = channel;
      this.presetId = presetId;
   }
}
