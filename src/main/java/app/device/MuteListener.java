/*
 * Callback on the controller's muteState. Each change is stored as knobSettings.reverbMute and
 * pushed into reverbMuteParamSubject, so it surfaces on reverbMuteObservable as 1 or 0.
 */
package app.device;

import androidx.databinding.Observable;

public final class MuteListener extends Observable.OnPropertyChangedCallback {
    final ObservableState state;
    final ChannelKnobController controller;

       public MuteListener( ObservableState state, ChannelKnobController controller) {
           super();
           this.state = state;
           this.controller = controller;
           }

        @Override
        public final void onPropertyChanged(Observable sender, int propertyId) {
                // Unboxes the state value, so a null in muteState throws here.
                boolean muteStateFlag = (Boolean)state.get();
                controller.knobSettings.reverbMute = muteStateFlag;
                ChannelKnobController.access$getReverbMuteParamSubject$p(controller).onNext(muteStateFlag);
       }
}
