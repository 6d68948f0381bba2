/*
 * Connects a preset-type screen to its view model and navigator, on the main thread, until the
 * activity's destroy completable completes. A slot click launches the slot presets for the clicked
 * type, taking channel, slot, preset id and demo flag from the activity, which must be a
 * PresetTypesActivity or the cast throws. A returning result can replace the activity's preset id
 * and reload the categories. It then sets result 200 with the slot, the selected preset name and
 * the current preset id.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Intent
import com.tellalin.honda.tonematch.PresetTypesActivity
import java.io.Serializable

@SuppressLint("CheckResult")
class PresetTypesCoordinator(
        private val activity: BaseBluetoothActivity,
        val viewModel: DemoModeViewModel,
        private val navigator: PresetTypesNavigator)
    : BaseCoordinator(activity.activityLifecycle(), viewModel) {

    init {
        RxTransformers.observeOnMainThread(viewModel.slotClicks, activity.activityLifecycleDestroyCompletable())
            .subscribe({
                AppLog.getLogger().debug("Preset Type selected ${it.toString()}")
                // Launch the SlotPresets.
                navigator.launchSlotPresets(
                    channel = (activity as PresetTypesActivity).channel,
                    channelSlot = activity.channelSlot,
                    presetType = it,
                    presetId = activity.presetId,
                    inDemoMode = activity.demoMode
                )
            })

        RxTransformers.observeOnMainThread(activity.activityResults, activity.activityLifecycleDestroyCompletable())
            .subscribe({ result ->
                val data: Intent? = result.data
                // Reload everything upon coming back to this screen
                val presetId = data?.extras?.getInt("preset_id_key")
                // Bundle.getInt gives 0 for a missing key, so the reload runs with 0 then, and it
                // is skipped only when the returned Intent or its extras are null.
                presetId?.let {
                    (activity as PresetTypesActivity).presetId = it
                    // The activity's presetId is set before the result below is built, so the
                    // result carries the new id.
                    loadPresetTypes(activity.channelSlot, it)
                }

                //Send the selected preset id back to the caller
                activity.setResult(
                    200,
                    Intent()
                        .putExtra(
                            "channel_slot_key",
                            (activity as PresetTypesActivity).channelSlot as Serializable
                        )
                        .putExtra(
                            "preset_name_key",
                            viewModel.selectedPresetName.get()!!
                        )
                        .putExtra(
                            "preset_id",
                            activity.presetId
                        )
                )
            })
    }

    /**
     * Subscribes to the view model's category load for the slot and id, logging the slot on
     * success and the throwable on failure.
     */
    fun loadPresetTypes(channelSlot: InputSourceType, presetId: Int) {
        viewModel
            .loadCategories(channelSlot, presetId)
            .subscribe(
                {
                    AppLog.getLogger().debug(
                        "Preset Types loaded for " + channelSlot.toString())
                },
                { AppLog.getLogger().error(it) })
    }

    override fun onError(error: Throwable) {
        AppLog.getLogger().error(error)
    }
}
