package app.device;

/**
 * Navigator used by the MyProCoordinator.
 */
public final class MyProNavigator extends BaseNavigator {
    /**
     * Thin navigator; null activity is rejected.
     */
    public MyProNavigator(BaseBluetoothActivity activity) {
        super(activity);
        Preconditions.checkParameter(activity, "activity");
    }
}
