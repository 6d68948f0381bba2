package app.device;

public final class SpotLightListener extends ObservableRegistry.OnPropertyChangedCallback {
     final ObservableState state;
       final ChannelKnobController controller;

       public SpotLightListener( ObservableState state, ChannelKnobController controller) {
           super();
           this.state = state;
           this.controller = controller;
           }

       /**
        * Forwards spot light state into spotLightModeSubject, which gates the knob change stream
        * in the controller.
        */
       @Override
       public final void onPropertyChanged(ObservableRegistry sender, int propertyId) {
           boolean spotLightStateFlag = (Boolean)state.get();
  			         controller.spotLightModeSubject.onNext(spotLightStateFlag);
       }
}
