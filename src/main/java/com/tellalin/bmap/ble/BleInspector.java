/*
 * Opens a short-lived BLE connection to a scanned device only to learn whether it exposes one
 * specific GATT characteristic, then disconnects. After a one-time static init with an
 * `RxBleClient`, each inspector connects on the first inspection request and reports true when the
 * characteristic is found, false when looking it up fails, or an error when the connection itself
 * fails. Every outcome unsubscribes the connection, and the unsubscribe hook resets all
 * per-inspection state so a later call starts over. Callbacks are observed on one scheduler, by
 * default a shared background thread.
 */
package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.UUID;
import java.util.concurrent.Executors;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import static com.tellalin.bmap.log.BmapLog.Level.DEBUG;
import static com.tellalin.bmap.log.BmapLog.Level.ERROR;

/**
 * Class that creates a temporary connection to a bluetooth device, to see if a characteristic exists.
 * <p>
 * Once we know if a characteristic exists on a device or not, we can immediately disconnect
 * from that device.
 */
public class BleInspector
{
    /**
     * Created lazily and shared by every inspector built through the public obtain, so all their
     * callbacks run one at a time on the same thread.
     */
    private static Scheduler SCHEDULER;
    private static final String TAG = "BleInspector";
    private static BmapLog bmapLog = BmapLog.get();

    /**
     * Its presence is the only thing the inspection checks.
     */
    private static final UUID RWN_SECURE_CHARACTERISTIC_UUID = UUID.fromString("C65B8F2F-AEE2-4C89-B758-BC4892D6F2D8");

    /**
     * Set by init; obtain throws IllegalStateException until it has been set.
     */
    private static RxBleClient RX_BLE_CLIENT;

    private final ScannedBoseDevice attachedDevice;
    private final RxBleClient bleClient;
    private final Scheduler scheduler;

    /**
     * Unsubscribing it is what drops the BLE connection.
     */
    private Subscription connectionSub;

    private Observable<BleBoseDevice> connectedBleDeviceObservable;
    private Subject<BleBoseDevice, BleBoseDevice> connectedBleDevicePublisher;

    /**
     * Non-null only while an inspection is pending; each result path completes or errors it and
     * then clears it.
     */
    private PublishSubject<Boolean> characteristicPublishSubject;

    public static void init(RxBleClient bleClient)
    {
        RX_BLE_CLIENT = bleClient;
    }

    /**
     * Uses the shared background scheduler; the package-private overload lets another scheduler be
     * supplied.
     */
    public static BleInspector obtain(ScannedBoseDevice scannedDevice)
    {
        return obtain(scannedDevice, createSingleThreadedScheduler());
    }

    static BleInspector obtain(ScannedBoseDevice scannedDevice, Scheduler scheduler)
    {
        if (RX_BLE_CLIENT == null)
        {
            throw new IllegalStateException("BleInspector#init was not called earlier.");
        }
        return new BleInspector(scannedDevice, scheduler, RX_BLE_CLIENT);
    }

    private BleInspector(ScannedBoseDevice attachedDevice, Scheduler scheduler, RxBleClient bleClient)
    {
        this.attachedDevice = attachedDevice;
        this.bleClient = bleClient;
        this.scheduler = scheduler;
    }

    /**
     * Repeated calls while an inspection is pending return the same subject and start no second
     * connection. As a PublishSubject, it gives the result only to subscribers present when it is
     * emitted.
     */
    public synchronized PublishSubject<Boolean> inspectForSecureCharacteristic()
    {
        if (characteristicPublishSubject == null)
        {
            characteristicPublishSubject = PublishSubject.create();

            connectToInspectBluetoothDevice();
        }

        return characteristicPublishSubject;
    }

    /**
     * Inspector will connect to the device so it can check for secure characteristic, then immediately disconnect.
     */
    private Observable<BleBoseDevice> connectToInspectBluetoothDevice()
    {
        // A non-null observable means a connection attempt is already in progress.
        if (connectedBleDeviceObservable != null)
        {
            return connectedBleDeviceObservable;
        }

        // This subject only marks an in-progress attempt; it is errored on connection failure and
        // completed on reset.
        connectedBleDevicePublisher = BehaviorSubject.<BleBoseDevice>create().toSerialized();

        connectedBleDeviceObservable = connectedBleDevicePublisher.observeOn(scheduler);

        callConnect();

        return connectedBleDeviceObservable;
    }

    private void callConnect()
    {
        // The false argument asks for a direct connection and not auto-connect. The unsubscribe
        // hook runs cleanup whichever path ends the connection.
        connectionSub = bleClient.getBleDevice(attachedDevice.getFormattedMacAddress())
            .establishConnection(false)
            .observeOn(scheduler)
            .doOnUnsubscribe(this::cleanupAfterDisconnect)
            .subscribe(this::handleConnectionReceived, this::handleConnectionErrorReceived);
    }

    /**
     * Reaching this point means the connection succeeded; the characteristic lookup decides the
     * answer.
     */
    private void handleConnectionReceived(RxBleConnection bleConnection)
    {
        bmapLog.tag(TAG).log(DEBUG, "BLE Inspector connected");
        bleConnection.getCharacteristic(RWN_SECURE_CHARACTERISTIC_UUID)
                .observeOn(scheduler)
                .subscribe(this::handleCharacteristicReceived, this::handleCharacteristicError);
    }

    /**
     * Emits before disconnecting, because the disconnect triggers cleanup, which also clears the
     * subject.
     */
    private synchronized void handleCharacteristicReceived(BluetoothGattCharacteristic characteristic)
    {
        bmapLog.tag(TAG).log(DEBUG, "Secure characteristic supported");
        if (characteristicPublishSubject != null)
        {
            characteristicPublishSubject.onNext(true);
            characteristicPublishSubject.onCompleted();
            characteristicPublishSubject = null;
        }
        disconnectFromBluetoothDevice();
    }

    /**
     * Any lookup failure is reported as "not supported" with false, not as an error, unlike a
     * connection failure.
     */
    private synchronized void handleCharacteristicError(Throwable throwable)
    {
        bmapLog.tag(TAG).log(DEBUG, "Secure characteristic not supported");
        if (characteristicPublishSubject != null)
        {
            characteristicPublishSubject.onNext(false);
            characteristicPublishSubject.onCompleted();
            characteristicPublishSubject = null;
        }
        disconnectFromBluetoothDevice();
    }

    // Handle error encountered while attempting to connect.
    private synchronized void handleConnectionErrorReceived(Throwable throwable)
    {
        // Connection failures are passed on as errors, so a subscriber must handle onError to tell
        // them apart from a false result.
        connectedBleDevicePublisher.onError(throwable);

        if (characteristicPublishSubject != null)
        {
            characteristicPublishSubject.onError(new Throwable("BLE Inspector failed to connect"));
            characteristicPublishSubject = null;
        }

        disconnectFromBluetoothDevice();
        resetConnectionObservables();
        logError(throwable);
    }

    /**
     * Unsubscribing runs cleanupAfterDisconnect; the field is cleared in every case so a later
     * inspection starts fresh.
     */
    private void disconnectFromBluetoothDevice()
    {
        if (connectionSub != null && !connectionSub.isUnsubscribed())
        {
            connectionSub.unsubscribe();
        }
        connectionSub = null;
    }

    /**
     * Synchronized with the result handlers; the lock is reentrant, so it also works when reached
     * through their disconnect call.
     */
    private synchronized void cleanupAfterDisconnect()
    {
        connectionSub = null;
        characteristicPublishSubject = null;
        resetConnectionObservables();
    }

    private void resetConnectionObservables()
    {
        if (connectedBleDevicePublisher != null)
        {
            connectedBleDevicePublisher.onCompleted();
            connectedBleDevicePublisher = null;
            connectedBleDeviceObservable = null;
        }
    }

    private void logError(Throwable throwable)
    {
        bmapLog.tag(TAG).log(ERROR, throwable);
        BmapLog.get().log(ERROR, throwable);
    }

    /**
     * Synchronized so concurrent first calls create only one executor; its thread lowers itself to
     * background priority before running work.
     */
    private static synchronized Scheduler createSingleThreadedScheduler()
    {
        if (SCHEDULER == null)
        {
            SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor(runnable -> {
                return new Thread("BleInspector")
                {
                    @Override
                    public final void run()
                    {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                        runnable.run();
                    }
                };
            }));
        }

        return SCHEDULER;
    }
}
