/*
 * Callback on toggleState that pushes each new value into muteParamSubject, feeding muteObservable
 * as 1 or 0. The push happens before the store into knobSettings.mute, so a subscriber reacting
 * synchronously still reads the previous flag there.
 */
package app.device;

import androidx.databinding.Observable;

public final class ToggleListener extends Observable.OnPropertyChangedCallback {
     final ObservableState state;
       final ChannelKnobController controller;

       public ToggleListener( ObservableState state, ChannelKnobController controller) {
           super();
           this.state = state;
           this.controller = controller;
           }

       @Override
       public final void onPropertyChanged(Observable sender, int propertyId) {
           boolean toggleStateFlag = (Boolean)state.get();
           ChannelKnobController.access$getMuteParamSubject$p(controller).onNext(toggleStateFlag);
           controller.knobSettings.mute = toggleStateFlag;
       }
}
