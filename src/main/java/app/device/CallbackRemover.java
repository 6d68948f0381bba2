/*
 * Unregisters one property-change callback from an ObservableState when run. Wrapping it in a
 * Disposable ties that listener's lifetime to the disposable, so disposing it is what detaches the
 * listener.
 */
package app.device;

import androidx.databinding.Observable;
import io.reactivex.functions.Action;

public final class CallbackRemover implements Action {
    final EnumChangeCallback callback;
    final ObservableState houseCurveSetting;

    @Override
    public final void run() {
        this.houseCurveSetting.removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) this.callback);
    }

    public CallbackRemover(ObservableState observableState, EnumChangeCallback callback) {
        this.houseCurveSetting = observableState;
        this.callback = callback;
    }
}
