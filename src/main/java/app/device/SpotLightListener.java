/*
 * Forwards every change of the controller's spotLightState into spotLightModeSubject. Switching it
 * to true makes combineLatest re-emit the latest knob pair, which passes unless it equals the last
 * pair let through.
 */
package app.device;

import androidx.databinding.Observable;

public final class SpotLightListener extends Observable.OnPropertyChangedCallback {
     final ObservableState state;
       final ChannelKnobController controller;

       public SpotLightListener( ObservableState state, ChannelKnobController controller) {
           super();
           this.state = state;
           this.controller = controller;
           }

       @Override
       public final void onPropertyChanged(Observable sender, int propertyId) {
           boolean spotLightStateFlag = (Boolean)state.get();
  			         controller.spotLightModeSubject.onNext(spotLightStateFlag);
       }
}
