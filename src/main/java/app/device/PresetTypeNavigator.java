/*
 * Starts the preset types screen for a result: the intent is built from the channel, slot and
 * preset id, then marked under the INTENT_KEY_IN_DEMO_MODE extra with whether demo mode is active.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.tellalin.honda.tonematch.PresetTypesActivity;

public final class PresetTypeNavigator extends BaseNavigator {

    public PresetTypeNavigator(BaseBluetoothActivity activity) {
        super(activity);
    }

    public final void openPresetTypes(Channel channel, InputSourceType channelSlot, int id, boolean inDemoMode) {
        Intent intent = PresetTypesActivity.Companion.createIntent((Context) this.activity, channel, channelSlot, id);
        intent.putExtra("INTENT_KEY_IN_DEMO_MODE", inDemoMode);
        ActivityFinisher.startForResult(this.activity, intent);
    }
}
