/*
 * Navigator that starts the tone match screen for one channel and asks for a result back from it.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.tellalin.honda.tonematch.ToneMatchActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchNavigator extends BaseNavigator {
  public ToneMatchNavigator(BaseBluetoothActivity csActivity) {
    super(csActivity);
    Intrinsics.checkParameterIsNotNull(csActivity, "activity");
  }

  /**
   * Both slot pairs must be non-null, or the checks throw. The intent from ToneMatchActivity
   * carries the channel and both pairs, and the demo flag is added as a boolean extra before the
   * screen is started for a result.
   */
  public final void startToneMatch(Channel channel, Pair<Integer, String> channelPair,
                                   Pair<Integer, String> channelPair2, boolean isDemoMode) {
    Intrinsics.checkParameterIsNotNull(channel, "toneMatchChannel");
    Intrinsics.checkParameterIsNotNull(channelPair, "channelMicPair");
    Intrinsics.checkParameterIsNotNull(channelPair2, "channelInstrPair");
    ToneMatchActivity.Companion companion = ToneMatchActivity.Companion;
    Intent intent = ToneMatchActivity.Companion.createIntent((Context) this.activity, channel,
        channelPair, channelPair2);
    intent.putExtra("INTENT_KEY_IN_DEMO_MODE", isDemoMode);
    ActivityFinisher.startForResult(this.activity, intent);
  }
}
