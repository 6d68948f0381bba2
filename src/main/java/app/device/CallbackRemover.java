package app.device;

/**
 * Runs on disposal and detaches the callback, so later setting changes no longer publish
 * house-curve indices.
 */
public final class CallbackRemover implements Action {
    final EnumChangeCallback callback;
    final ObservableState houseCurveSetting;

    @Override
    public final void run() {
        this.houseCurveSetting.removeOnPropertyChangedCallback((ObservableRegistry.OnPropertyChangedCallback) this.callback);
    }

    public CallbackRemover(ObservableState observableState, EnumChangeCallback callback) {
        this.houseCurveSetting = observableState;
        this.callback = callback;
    }
}
