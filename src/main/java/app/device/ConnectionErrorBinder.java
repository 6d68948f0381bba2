package app.device;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
