package app.device;

public final class VolumeListener extends ObservableRegistry.OnPropertyChangedCallback {
   final ObservableState state;
   final ChannelKnobController controller;

   public VolumeListener( ObservableState<ChannelPair<ChannelParameterType2, Float>> state , ChannelKnobController viewModel) {
         super();
         this.state= state;

         this.controller= viewModel;
      }

   /**
    * Records the parameter as the last selected one and republishes the pair. It reaches
    * downstream streams only while spot light mode is on.
    */
   @Override
   public final void onPropertyChanged(ObservableRegistry sender, int propertyId) {
         
      ChannelPair pair = (ChannelPair)state.get();
         ChannelParameterType2 parameterType = (ChannelParameterType2)pair.first;
   float  knobRawValue       = ((Number)pair.second).floatValue();
         controller.lastSelectedParameter.set( parameterType);
        ChannelKnobController.access$getKnobParameterSubject$p( controller).onNext(MapEntries.pairOf( parameterType, knobRawValue));
      }


}
