/*
 * Builds one explicit intent for SlotPresetsActivity with five extras and hands it to
 * ActivityFinisher.startForResult with the navigator's activity.
 */
package app.device

import android.content.Intent
import com.tellalin.honda.tonematch.SlotPresetsActivity

/**
 * Navigation out of the preset types screen: opens the presets of the chosen type for a result.
 */
class PresetTypesNavigator(activity: BaseBluetoothActivity) : BaseNavigator(activity) {

    /**
     * Starts SlotPresetsActivity with the extras it requires (channel_key, channel_slot_key,
     * preset_type_key, preset_id_key) and the demo flag under "INTENT_KEY_IN_DEMO_MODE".
     */
    fun launchSlotPresets(channel: Channel, channelSlot: InputSourceType, presetType: String, presetId: Int, inDemoMode: Boolean) {
        // Each extra uses the putExtra overload for its type, so Channel and InputSourceType must
        // be Parcelable or Serializable for this to compile.
        val intent = Intent(activity, SlotPresetsActivity::class.java)
            .putExtra("channel_key", channel)
            .putExtra("channel_slot_key", channelSlot)
            .putExtra("preset_type_key", presetType)
            .putExtra("preset_id_key", presetId)
            .putExtra("INTENT_KEY_IN_DEMO_MODE", inDemoMode)
        ActivityFinisher.startForResult(activity, intent)
    }
}
