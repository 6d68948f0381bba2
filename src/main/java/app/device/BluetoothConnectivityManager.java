/*
 * Tracks whether the Bluetooth adapter is enabled and exposes the state as two Rx streams.
 * bluetoothStatus is backed by a shared subject. A receiver registered through RegisterReceiver
 * updates that subject only on the final on and off broadcasts, registration also pushes the
 * current adapter state, and repeated values are dropped. stateUpdates instead registers a
 * separate receiver for each subscription and emits on every state broadcast. Both read the
 * adapter lazily, from the platform default adapter, on first use.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothConnectivityManager {
    final Context context;
    private final ValueSubject<Boolean> bluetoothStatusSubject;
    private final BluetoothStateReceiver receiver;
    /**
     * A public flag that this class only ever clears. It becomes false whenever true passes
     * through bluetoothStatus, and nothing here sets it to true.
     */
    public boolean bluetoothMissing;
    public final Observable<Boolean> bluetoothStatus;
    /**
     * Whether Bluetooth is on: the current state on subscription, then one value for each state
     * broadcast, the transitional ones and repeats included: a restart from on gives on, then off for
     * turning off, off and turning on, and on.
     */
    public final Observable<Boolean> stateUpdates;
    /**
     * Resolved on the first getValue call. A missing adapter makes isBluetoothEnabled throw
     * instead of reporting false.
     */
    private final Lazy bluetoothAdapter;

    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BluetoothConnectivityManager.class), "bluetoothAdapter", "getBluetoothAdapter()Landroid/bluetooth/BluetoothAdapter;"))};

    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
            // Only the final states 10 (STATE_OFF) and 12 (STATE_ON) update the subject, and the
            // value is re-read from the adapter rather than taken from the extra. Transitional
            // states are ignored, and so is a missing extra, which defaults to Integer.MIN_VALUE.
            if (intExtra == 10 || intExtra == 12) {
                bluetoothStatusSubject.set(isBluetoothEnabled(BluetoothConnectivityManager.this));
            }
        }
    }

    public BluetoothConnectivityManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Seeded with false. Because of distinctUntilChanged below, a true pushed twice in a row
        // is emitted only once.
        this.bluetoothStatusSubject = new ValueSubject<>(false);
        this.receiver = new BluetoothStateReceiver();
        this.bluetoothAdapter = LazyKt.lazy((Function0) DefaultBluetoothAdapterProvider.INSTANCE);
        Observable distinctStatus = this.bluetoothStatusSubject.asObservable().distinctUntilChanged(Functions.identity());
        Intrinsics.checkNotNullExpressionValue(distinctStatus, "bluetoothStatusSubject.u…  .distinctUntilChanged()");
        // The callbacks that register and unregister the shared receiver are passed to
        // RxSchedulers.withLifecycle together with the distinct stream.
        Observable status = RxSchedulers.withLifecycle(distinctStatus, (Function0) new RegisterReceiver(), (Function0) new UnregisterReceiver()).doOnNext((Consumer) new Consumer() {
            @Override
            public final void accept(Object value) {
                Boolean hasBluetooth = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(hasBluetooth, "hasBluetooth");
                // A false value leaves bluetoothMissing as it was.
                if (hasBluetooth) {
                    BluetoothConnectivityManager.this.bluetoothMissing = false;
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(status, "bluetoothStatusSubject.u…          }\n            }");
        this.bluetoothStatus = status;
        this.stateUpdates = Observable.create(emitter -> {
            BroadcastReceiver stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An absent extra defaults to ERROR, which compares unequal to STATE_ON and so
                    // gives false.
                    emitter.onNext(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON);
                }
            };
            // The receiver is registered before the initial read below, so a change that happens
            // between the two is still delivered. Disposing the subscription unregisters only that
            // subscription's own receiver.
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            emitter.setCancellable(() -> context.unregisterReceiver(stateReceiver));
            emitter.onNext(isBluetoothEnabled(this));
        });
    }

    public static final ValueSubject getStatusSubject(BluetoothConnectivityManager manager) {
        return manager.bluetoothStatusSubject;
    }

    public static final BluetoothStateReceiver getReceiver(BluetoothConnectivityManager manager) {
        return manager.receiver;
    }

    /**
     * Reads the lazily created adapter. The shared receiver, the register callback and
     * stateUpdates all call this.
     */
    public static final boolean isBluetoothEnabled(BluetoothConnectivityManager manager) {
        BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) manager.bluetoothAdapter.getValue();
        Intrinsics.checkNotNullExpressionValue(bluetoothAdapter, "bluetoothAdapter");
        return bluetoothAdapter.isEnabled();
    }

    final class RegisterReceiver extends Lambda implements Function0 {

        public RegisterReceiver() {
            super(0);
        }

        @Override
        public final Object invoke() {
            IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            BluetoothConnectivityManager.this.context.registerReceiver((BroadcastReceiver) BluetoothConnectivityManager.getReceiver(BluetoothConnectivityManager.this), intentFilter);
            // Pushes the current state right after registering, so the subject reflects changes
            // that happened while no receiver was registered.
            BluetoothConnectivityManager.getStatusSubject(BluetoothConnectivityManager.this).set(BluetoothConnectivityManager.isBluetoothEnabled(BluetoothConnectivityManager.this));
            return Unit.INSTANCE;
        }
    }

    final class UnregisterReceiver extends Lambda implements Function0 {

        public UnregisterReceiver() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Removes the same receiver instance that RegisterReceiver added.
            BluetoothConnectivityManager.this.context.unregisterReceiver((BroadcastReceiver) BluetoothConnectivityManager.getReceiver(BluetoothConnectivityManager.this));
            return Unit.INSTANCE;
        }
    }
}
