/*
 * Action that removes an EqPresetListener from its state. The controller wraps it in a Disposable
 * kept in disposables, so disposing that set stops preset forwarding.
 */
package app.device;

import io.reactivex.functions.Action;

public final class EqPresetUnsubscribe implements Action {
       final ObservableState state;
       final EqPresetListener eqPresetListener;

       @Override
       public final void run() {
       state.removeOnPropertyChangedCallback(eqPresetListener);
           }

       public EqPresetUnsubscribe( ObservableState state, EqPresetListener eqPresetListener) {
           this.state = state;
           this.eqPresetListener = eqPresetListener;
       }

        }
