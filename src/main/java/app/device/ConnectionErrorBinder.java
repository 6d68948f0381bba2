package app.device;

import io.reactivex.disposables.Disposable;

/**
 * Holds the activity and a subscription for observing connection errors.
 */
public final class ConnectionErrorBinder {
    /**
     * Set from outside; null until then.
     */
    public Disposable subscription;
    final BaseBluetoothActivity activity;

    public ConnectionErrorBinder(BaseBluetoothActivity activity) {
        super();
        Preconditions.checkParameter(activity, "activity");
        this.activity = activity;
    }
}
