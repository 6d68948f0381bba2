/*
 * Action that removes a VolumeListener from knobValue. It runs when the controller's disposables
 * is disposed, after which knob changes stop reaching knobParameterSubject.
 */
package app.device;

import io.reactivex.functions.Action;

public final class VolumeUnsubscribe implements Action {
       final ObservableState state;
       final VolumeListener volumeListener;

       @Override
       public final void run() {
       state.removeOnPropertyChangedCallback(volumeListener);
           }

       public VolumeUnsubscribe( ObservableState state, VolumeListener volumeListener) {
           this.state = state;
           this.volumeListener = volumeListener;
       }

        }
