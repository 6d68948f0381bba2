/*
 * Action that removes a MuteListener from its state. It runs when the controller's disposables is
 * disposed.
 */
package app.device;

import io.reactivex.functions.Action;

public final class MuteUnsubscribe implements Action {
       final ObservableState state;
       final MuteListener muteListener;

       @Override
       public final void run() {
       state.removeOnPropertyChangedCallback(muteListener);
           }

       public MuteUnsubscribe( ObservableState state, MuteListener muteListener) {
           this.state = state;
           this.muteListener = muteListener;
       }

        }
