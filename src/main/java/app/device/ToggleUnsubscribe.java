/*
 * Action that removes a ToggleListener from its state. It runs when the controller's disposables
 * is disposed, after which toggle changes stop reaching muteObservable.
 */
package app.device;

import io.reactivex.functions.Action;

public final class ToggleUnsubscribe implements Action {
       final ObservableState state;
       final ToggleListener toggleListener;

       @Override
       public final void run() {
       state.removeOnPropertyChangedCallback(toggleListener);
           }

       public ToggleUnsubscribe( ObservableState state, ToggleListener toggleListener) {
           this.state = state;
           this.toggleListener = toggleListener;
       }

        }
