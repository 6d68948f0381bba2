/*
 * Binds one channel's knob controller to an inflated control panel and keeps the two in step in
 * both directions. Knob turns become step values in the controller's settings. Property callbacks
 * on the controller redraw the knob, give haptic feedback and show clipping. The knob settings, EQ
 * preset and selected parameter are saved into a ChannelModelState and written back into the
 * controller the next time setViewModel runs. So setViewModel has to run after state restoration
 * for restored values to take effect.
 */
package com.tellalin.honda.ui.view.channel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable as ObservableRegistry
import app.device.BaseControlPanelBinding
import app.device.ChannelConfiguration
import app.device.ChannelKnobController
import app.device.ChannelParameterType2
import app.device.InputType
import app.device.KnobEventListener
import app.device.ObservableState
import app.device.R
import app.device.SignalClippingState
import app.device.UiLog
import app.device.Utils.nextEnum
import app.device.Utils.scaledToInt
import app.device.Utils.toRoundedCenter
import com.tellalin.bmap.model.enums.SignalClipStatus
import com.tellalin.honda.ui.view.model.ChannelModelState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<BaseControlPanelBinding>(
            LayoutInflater.from(context), R.layout.view_channel, this, true)

    /**
     * Holds the most recently saved or restored state; setViewModel reads it, and nothing here
     * clears it.
     */
    private var savedState: ChannelModelState? = null

    fun setViewModel(viewModel: ChannelKnobController) {
        binding.viewModel = viewModel
        binding.knobView.knobListener = KnobListener(viewModel)

        // Each call registers a new set of callbacks on the controller's observables; this view
        // never removes them.
        viewModel.knobValue.addOnPropertyChangedCallback(KnobValueListener(viewModel.knobValue, this))
        viewModel.toggleState.addOnPropertyChangedCallback(VolumeHapticListener(viewModel.toggleState, this, viewModel))
        viewModel.selectedParameter.addOnPropertyChangedCallback(HapticListener(viewModel.selectedParameter, this, viewModel))
        viewModel.muteState.addOnPropertyChangedCallback(HapticBoolListener(viewModel.muteState, this, viewModel))
        viewModel.signalClipStatus.addOnPropertyChangedCallback(SignalClipListener(viewModel.signalClipStatus, this))
        // The stored enum ordinals are mapped back with values(); this only works while the
        // InputType and ChannelParameterType2 order stays as it was when saved.
        savedState?.let { state ->
            viewModel.eqPreset.set(InputType.values()[state.eqPresetIndex])
            viewModel.lastSelectedParameter.set(ChannelParameterType2.values()[state.parameterIndex])

            // Each parameter gets back its saved current step and total step count.
            viewModel.updateKnobParameterValue(ChannelParameterType2.VOLUME, state.currentVolume, state.totalVolume)
            viewModel.updateKnobParameterValue(ChannelParameterType2.TREBLE, state.currentTreble, state.totalTreble)
            viewModel.updateKnobParameterValue(ChannelParameterType2.BASS, state.currentBass, state.totalBass)
            viewModel.updateKnobParameterValue(ChannelParameterType2.REVERB, state.currentReverb, state.totalReverb)

            viewModel.muteState.set(state.reverbMute)
            viewModel.toggleState.set(state.mute)

            val lastSelectedParameter = viewModel.lastSelectedParameter.get()
            // The knob is redrawn for the restored parameter, using its scaling and the value
            // stored in knobValueMap.
            binding.knobView.updateKnob(lastSelectedParameter.scaling, (viewModel.knobValueMap[lastSelectedParameter]
                    as Number).toFloat())
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()

        // Without a view model, defaults are saved instead: a configuration from createDefault(1),
        // preset OFF and parameter VOLUME.
        val settings = binding.viewModel?.knobSettings ?: ChannelConfiguration.Companion.createDefault(1)
        val preset = binding.viewModel?.eqPreset?.get() ?: InputType.OFF
        val parameter = binding.viewModel?.lastSelectedParameter?.get() ?: ChannelParameterType2.VOLUME

        // A null reverb step count is stored as 0 and a null reverb mute as false. Enums are
        // stored by ordinal, and the parent's state is carried along as superState.
        savedState = ChannelModelState(
            settings.currentVolumeStep, settings.totalVolumeSteps,
            settings.currentTrebleStep, settings.totalTrebleSteps,
            settings.currentBassStep, settings.totalBassSteps,
            settings.currentReverbStep ?: 0, settings.totalReverbSteps ?: 0,
            settings.reverbMute ?: false, settings.mute,
            preset.ordinal, parameter.ordinal,
            parcelable)
        UiLog.getLogger().debug("onSaveInstanceState $savedState")
        return savedState
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        UiLog.getLogger().debug("onRestoreInstanceState $parcelable")
        // The parent only gets its own superState back, unwrapped from the channel state.
        savedState = parcelable as ChannelModelState
        super.onRestoreInstanceState(savedState?.superState)
    }

    fun setNeedsOverlay(needsOverlay: Boolean) {
        this.binding.setToneMatchActive(needsOverlay)
    }

    override fun onDetachedFromWindow() {
        // Clears the controller's disposables before detaching, which ends its subscriptions; the
        // controller itself stays bound to the view.
        binding.viewModel?.disposables?.clear()
        super.onDetachedFromWindow()
    }

    class KnobListener(private val viewModel: ChannelKnobController) : KnobEventListener {
        override fun onKnobChanged(value: Float) {
            // Steps are written in place on the controller's knobSettings object, which
            // onSaveInstanceState later reads from.
            val settings = viewModel.knobSettings

            when (viewModel.lastSelectedParameter.get()) {
                // The step range runs from 0 to the total minus 1, so 11 volume steps give a top
                // step of 10. Treble and bass use toRoundedCenter instead, and a missing reverb
                // total counts as 101 steps.
                ChannelParameterType2.VOLUME -> settings.currentVolumeStep = scaledToInt(value, settings.totalVolumeSteps - 1)
                ChannelParameterType2.TREBLE -> settings.currentTrebleStep = toRoundedCenter(value, settings.totalTrebleSteps - 1)
                ChannelParameterType2.BASS -> settings.currentBassStep = toRoundedCenter(value, settings.totalBassSteps - 1)
                ChannelParameterType2.REVERB -> settings.currentReverbStep = scaledToInt(value, (settings.totalReverbSteps ?: 101) - 1)
            }
            // The raw knob value is stored as well, keyed by the selected parameter.
            viewModel.putKnobValue(viewModel.lastSelectedParameter.get(), value)
        }

        override fun onKnobStep() {
            // Passes the current parameter and the number of supported parameters to nextEnum,
            // then selects the result.
            viewModel.selectParameter(nextEnum(viewModel.lastSelectedParameter.get(), viewModel.supportedParameters.size))
        }

        @SuppressLint("CheckResult")
        override fun onKnobPressed(pressed: Boolean) {
            // A press turns the spotlight on at once, and a release turns it off 200 ms later on
            // the main thread.
            if (pressed) {
                viewModel.spotLightState.set(pressed)
            } else {
                // The timer's disposable is not kept, so nothing here cancels it.
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe (object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long) {
                        viewModel.spotLightState.set(pressed)
                    }
                })
            }
        }
    }

    class KnobValueListener(private val knobValue: ObservableState<Pair<ChannelParameterType2, Float>>, private val view: ChannelView) : ObservableRegistry.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: ObservableRegistry, propertyId: Int) {
            // Redraws the knob whenever the model pushes a new parameter/value pair, using that
            // parameter's scaling.
            knobValue.get().let {
                view.binding.knobView.updateKnob(it.first.scaling, it.second.toFloat())
            }
        }
    }

    class VolumeHapticListener(private val toggleState: ObservableState<Boolean>, private val view: ChannelView, private val viewModel: ChannelKnobController) : ObservableRegistry.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: ObservableRegistry, propertyId: Int) {
            // The first change only marks the channel as active; later changes give haptic feedback
            toggleState.get()
            // channelActive is shared by all three haptic listeners, so only the first change
            // among toggle, parameter and mute state is silent.
            if (viewModel.channelActive) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } else {
                viewModel.channelActive = true
            }
        }
    }

    class HapticListener(private val selectedParameter: ObservableState<*>, private val view: ChannelView, private val viewModel: ChannelKnobController) : ObservableRegistry.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: ObservableRegistry, propertyId: Int) {
            // The first change only marks the channel as active; later changes give haptic feedback
            selectedParameter.get()
            if (viewModel.channelActive) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } else {
                viewModel.channelActive = true
            }
        }
    }

    class HapticBoolListener(private val muteState: ObservableState<Boolean>, private val view: ChannelView, private val viewModel: ChannelKnobController) : ObservableRegistry.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: ObservableRegistry, propertyId: Int) {
            // The first change only marks the channel as active; later changes give haptic feedback
            muteState.get()
            if (viewModel.channelActive) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } else {
                viewModel.channelActive = true
            }
        }
    }

    class SignalClipListener(private val signalClipStatus: ObservableState<SignalClipStatus>, private val view: ChannelView) : ObservableRegistry.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: ObservableRegistry, propertyId: Int) {
            // The mapping goes by ordinal, so SignalClipStatus and SignalClippingState must list
            // matching constants in the same order.
            signalClipStatus.get().let { clipStatus ->
                view.binding.knobView.signalClipStatus = SignalClippingState.values()[clipStatus.ordinal]
            }
        }
    }
}
