/*
 * Callback on the controller's knobValue for every parameter, not just volume. On each change it
 * records the pair's parameter as lastSelectedParameter. It then pushes a fresh (parameter, value)
 * pair into knobParameterSubject, the source that is combined with the spotlight flag to drive the
 * per-parameter step streams.
 */
package app.device;

import kotlin.Pair;
import androidx.databinding.Observable;
import kotlin.TuplesKt;

public final class VolumeListener extends Observable.OnPropertyChangedCallback {
   final ObservableState state;
   final ChannelKnobController controller;

   public VolumeListener( ObservableState<Pair<ChannelParameterType2, Float>> state , ChannelKnobController viewModel) {
         super();
         this.state= state;

         this.controller= viewModel;
      }

   @Override
   public final void onPropertyChanged(Observable sender, int propertyId) {
         
      Pair pair = (Pair)state.get();
         ChannelParameterType2 parameterType = (ChannelParameterType2)pair.getFirst();
   // Unboxes the value, so a pair holding a null value throws here.
   float  knobRawValue       = ((Number)pair.getSecond()).floatValue();
         controller.lastSelectedParameter.set( parameterType);
        ChannelKnobController.access$getKnobParameterSubject$p( controller).onNext(TuplesKt.to( parameterType, knobRawValue));
      }


}
