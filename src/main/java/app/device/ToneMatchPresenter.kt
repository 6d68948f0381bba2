/*
 * Connects the tone-match slot screen to navigation and to preset results. A click on the mic or
 * instrument slot opens the preset-type picker with that slot's current id. When a result comes
 * back, handleIntent stores the chosen preset on the ToneMatchActivity, pushes all four channel
 * values into the view model and sets the activity's result. A change to either channel name in
 * the view model makes the activity refresh its bindings. Every path casts the activity to
 * ToneMatchActivity, so any other activity makes these casts throw.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Intent
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.Observable.OnPropertyChangedCallback
import com.tellalin.honda.tonematch.ToneMatchActivity

@SuppressLint("CheckResult")
class ToneMatchPresenter(
    private val activity: BaseBluetoothActivity,
    val viewModel: ToneMatchSlotsViewModel,
    private val navigator: PresetTypeNavigator,
) : BaseCoordinator(activity.activityLifecycle(), viewModel) {

    init {
        // Handled on the main thread until the activity's destroy completable fires; an event that
        // matches neither slot event is ignored.
        viewModel.slotClicks
            .observeOnMainThread(activity.activityLifecycleDestroyCompletable())
            .subscribe { navigationEvent ->
                when (navigationEvent) {
                    ToneMatchSlotsViewModel.getMicSlotEvent() -> {
                        navigator.openPresetTypes(
                            (activity as ToneMatchActivity).channel,
                            InputSourceType.MICROPHONE,
                            viewModel.micSlotId.get(),
                            activity.demoMode)
                    }
                    ToneMatchSlotsViewModel.getInstrSlotEvent() -> {
                        navigator.openPresetTypes(
                            (activity as ToneMatchActivity).channel,
                            InputSourceType.INSTRUMENT,
                            viewModel.instrSlotId.get(),
                            activity.demoMode)
                    }
                }
            }

        // Passes the data of each activity result to handleIntent, and stops at the same destroy
        // completable.
        activity.activityResults
            .observeOnMainThread(activity.activityLifecycleDestroyCompletable())
            .subscribe { intent ->
                handleIntent(intent.data)
            }

        // Both listener classes only call refreshBindings on the activity, so a change to either
        // name redraws the bindings.
        viewModel.micChannelName.addOnPropertyChangedCallback(SettingsListener(viewModel.micChannelName, this))
        viewModel.instrChannelName.addOnPropertyChangedCallback(RefreshListener(viewModel.instrChannelName, this))
    }

    override fun onError(error: Throwable) {
        AppLog.getLogger().error(error)
    }

    /**
     * Delegates to setChannels; handleIntent calls it with the activity's stored values after each
     * result.
     */
    fun updateChannels(micId : Int, channelMicName : String, instrId : Int, channelInstrName : String){
        viewModel.setChannels(micId, channelMicName, instrId, channelInstrName)
    }

    private fun handleIntent(intent: Intent?) {

        if (intent != null) {
            val presetChannel: InputSourceType?  = (intent.extras?.getSerializable("channel_slot_key") as? InputSourceType)
            // getInt returns 0 for a missing key, so presetId is null only when there are no
            // extras, and the check below really depends on the channel and the name.
            val presetId: Int? = intent.extras?.getInt("preset_id")
            val presetName: String? = (intent.extras?.getString("preset_name_key"))

            if (presetChannel != null && presetId != null && presetName != null) {
                // Only the fields of the returned slot change; the other slot keeps its earlier id
                // and name.
                when (presetChannel) {
                    InputSourceType.MICROPHONE -> {
                        (activity as ToneMatchActivity).channelMicId = presetId
                        (activity as ToneMatchActivity).channelMicName = presetName
                    }
                    InputSourceType.INSTRUMENT -> {
                        (activity as ToneMatchActivity).channelInstrId = presetId
                        (activity as ToneMatchActivity).channelInstrName = presetName
                    }
                }
            }

            // Runs even when the extras were incomplete, and then re-pushes the unchanged stored
            // values.
            updateChannels(
                (activity as ToneMatchActivity).channelMicId,
                (activity as ToneMatchActivity).channelMicName,
                (activity as ToneMatchActivity).channelInstrId,
                (activity as ToneMatchActivity).channelInstrName)

            // Result code 100 carries the channel and both slots' ids and names, so the caller
            // gets the full current state, not just the slot that changed.
            activity.setResult(
                100,
                Intent().apply {
                    putExtra("channel_id_key", (activity).channel)
                    putExtra("channel_mic_id", (activity).channelMicId)
                    putExtra("channel_mic_name", (activity).channelMicName)
                    putExtra("channel_instr_id", (activity).channelInstrId)
                    putExtra("channel_instr_name", (activity).channelInstrName)
                })
        }

    }

    /**
     * Nested rather than inner, so it holds the presenter explicitly. The value from get() is
     * discarded, and only refreshBindings has an effect.
     */
    class SettingsListener(
        private val observable: ObservableField<out Any?>,
        private val presenter: ToneMatchPresenter
    ) : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            observable.get()
            (presenter.activity as ToneMatchActivity).refreshBindings()
        }
    }

    /**
     * Behaves the same as SettingsListener.
     */
    class RefreshListener(
        private val observable: ObservableField<out Any?>,
        private val presenter: ToneMatchPresenter
    ) : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            observable.get()
            (presenter.activity as ToneMatchActivity).refreshBindings()
        }
    }
}
