/*
 * Action that removes a SpotLightListener from its state. It runs when the controller's
 * disposables is disposed, after which spotlight changes no longer reach the subject.
 */
package app.device;

import io.reactivex.functions.Action;

public final class SpotLightUnsubscribe implements Action {
       final ObservableState state;
       final SpotLightListener spotLightListener;

       @Override
       public final void run() {
       state.removeOnPropertyChangedCallback(spotLightListener);
           }

       public SpotLightUnsubscribe( ObservableState state, SpotLightListener spotLightListener) {
           this.state = state;
           this.spotLightListener = spotLightListener;       
       }

        }
