/*
 * Base activity that follows Bluetooth connectivity. onCreate injects dependencies, then
 * subscribes to the connectivity manager's status stream and delivers each value on the main
 * thread to a ConnectivityChangeListener, which shows or dismisses the Bluetooth-disabled screen
 * and calls onBluetoothStateChanged. A static flag shared by all instances switches that handling
 * off while it is true. The class also caches view lookups by id.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableOperator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;





public abstract class BaseBluetoothActivity2 extends BaseBluetoothActivity {
    /**
     * Shared by every instance; while it is true, ConnectivityChangeListener ignores each status
     * value it receives.
     */
    private static boolean bluetoothAvailable;
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Both fields are filled by injection, for example through BaseActivityInjector, and are read
     * through the getters below, which throw rather than return null.
     */
    protected GlobalBluetoothDisabledCoordinator connectivityCoordinator;
    protected BluetoothConnectivityManager bluetoothConnectivityManager;
    private HashMap viewIdCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final void setBluetoothAvailable(boolean bluetoothAvailability) {
        BaseBluetoothActivity2.bluetoothAvailable = bluetoothAvailability;
    }

    public static final boolean isBluetoothAvailable() {
        return BaseBluetoothActivity2.bluetoothAvailable;
    }

    protected final GlobalBluetoothDisabledCoordinator getConnectivityCoordinator() {
        GlobalBluetoothDisabledCoordinator globalBluetoothDisabledCoordinator = this.connectivityCoordinator;
        if (globalBluetoothDisabledCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectivityCoordinator");
        }
        return globalBluetoothDisabledCoordinator;
    }

    protected final BluetoothConnectivityManager getBluetoothConnectivityManager() {
        BluetoothConnectivityManager bluetoothConnectivityManager2 = this.bluetoothConnectivityManager;
        if (bluetoothConnectivityManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothConnectivityManager");
        }
        return bluetoothConnectivityManager2;
    }

    /**
     * Injection must come first: the connectivity manager is read right after super.onCreate, and
     * reading it while still unset throws.
     */
    @Override
    public void onCreate(Bundle bundle) {
        DaggerInjector.getActivityComponent(this).injectDialog(this);
        super.onCreate(bundle);
        ConnectionErrorBinder connectionErrorBinder = new ConnectionErrorBinder(this);
        BluetoothConnectivityManager bluetoothConnectivityManager2 = this.bluetoothConnectivityManager;
        if (bluetoothConnectivityManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothConnectivityManager");
        }
        // The listener keeps this activity and reaches the coordinator and manager through the
        // throwing getters only when a value arrives, not at creation.
        Function1 listener = (Function1) new ConnectivityChangeListener(this);
        Intrinsics.checkParameterIsNotNull(bluetoothConnectivityManager2, "bluetoothConnectivityManager");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Drop any previous subscription, then listen for connectivity changes and log errors.
        Disposable subscription = connectionErrorBinder.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        connectionErrorBinder.subscription = null;
        // Changes go through ConnectionStateOperator bound to this binder. Values reach the
        // listener on the main thread (after this onCreate and the subclass's injection), and
        // errors go to the logger.
        Observable changes = bluetoothConnectivityManager2.bluetoothStatus.lift((ObservableOperator) new ConnectionStateOperator(connectionErrorBinder)).observeOn(AndroidSchedulers.mainThread());
        Consumer onChange = (Consumer) new ConsumerAdapter(listener);
        Function1 errorLogger = (Function1) new ActivityErrorFunction(AppLog.getLogger());
        connectionErrorBinder.subscription = changes.subscribe(onChange, (Consumer) new ConsumerAdapter(errorLogger));
    }

    /**
     * ActiveDeviceActivity overrides this with its own separate map; here too a stored null reads
     * back as a miss, so a missing id is looked up again on each call.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }
        View view = (View) this.viewIdCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewIdCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * Empty by default; ConnectivityChangeListener calls it with the computed has-Bluetooth value,
     * which is also true when the manager's bluetoothMissing flag is set, so overrides see true in
     * that case.
     */
    public void onBluetoothStateChanged(boolean isBluetoothAvailable) {
    }
}
