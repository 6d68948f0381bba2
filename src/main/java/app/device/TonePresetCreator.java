package app.device;

final class TonePresetCreator<T, R> implements cco<T, R> {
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
