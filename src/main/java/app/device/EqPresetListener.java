/*
 * Data-binding callback on a channel's eqPreset state. On each change it reads the InputType,
 * records its ordinal in knobSettings.eqPreset, and pushes the ordinal into eqPresetSubject.
 */
package app.device;

import androidx.databinding.Observable;

public final class EqPresetListener extends Observable.OnPropertyChangedCallback {
    final ObservableState state;
    final ChannelKnobController controller;

       public EqPresetListener( ObservableState state,  ChannelKnobController controller) {
           super();
           this.state = state;
           this.controller = controller;
           }

    /**
     * The preset is stored and emitted by ordinal, so reordering InputType constants changes the
     * emitted values.
     */
    @Override
     public final void onPropertyChanged(Observable sender, int propertyId) {
        // Reads the state rather than sender or propertyId, so any notification re-sends the
        // current preset. distinctUntilChanged downstream drops repeats.
        InputType eqPresetState = (InputType)state.get();
        controller.knobSettings.eqPreset = eqPresetState.ordinal();
        ChannelKnobController.access$getEqPresetSubject$p(controller).onNext( eqPresetState.ordinal());
                }
}
