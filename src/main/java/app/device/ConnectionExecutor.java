/*
 * Holds one device's connection state: its BLE session, SPP connector, scanned-device record, the
 * supplier that opens a connection, and a shared pending-task queue. The static getters let
 * separate function classes in this package, such as OpenSppConnection and ExecuteTask, reach
 * these private fields. The queue lives in a ValueSubject, so ExecuteTask can both change it
 * through update and watch it as an observable. Each task waits until it is at the head, runs, and
 * is then removed, which lets the next one proceed.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionExecutor {

	private final Function0<Single<ConnectedBoseDevice>> openConnection;
	private final ValueSubject<ConcurrentLinkedQueue<Function0<Single<Unit>>>> pendingQueue;
	private final CapabilityLoader connectionTracker;
	private final BleConnectionSession bleConnection;
	private final SppConnector sppConnection;
	private final ScannedBoseDevice scannedBoseDevice;
	private final Observable<Integer> connectionType;

	public ConnectionExecutor(BleConnectionSession bleConnection, SppConnector sppConnection,
														ScannedBoseDevice scannedBoseDevice,
														Function0<? extends Single<ConnectedBoseDevice>> openConnection,
														Observable<Integer> connectionTypeObservable) {
		this.bleConnection = bleConnection;
		this.sppConnection = sppConnection;
		this.scannedBoseDevice = scannedBoseDevice;
		// The wildcard supplier is narrowed to the exact Single type; because of erasure, the cast
		// is not checked at runtime.
		this.openConnection = (Function0<Single<ConnectedBoseDevice>>) openConnection;
		this.connectionType = connectionTypeObservable;
		// The queue starts empty, and QueueAdd and RemoveQueueEntry change this same instance in
		// place.
		this.pendingQueue = new ValueSubject<ConcurrentLinkedQueue<Function0<Single<Unit>>>>(new ConcurrentLinkedQueue());
		// The capability loader shares the same supplier, so notification setup goes through the
		// same connection path as everything else here.
		this.connectionTracker = new CapabilityLoader(this.openConnection);
	}

	/**
	 * Companion carries no state; the byte constructor exists only to reach the private one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(byte marker) {
			this();
		}
	}

	/**
	 * Helper classes read the private fields through these static accessors.
	 */
	public static final Function0 getOpenConnection(ConnectionExecutor executor) {
		return executor.openConnection;
	}

	public static final SppConnector getSppConnection(ConnectionExecutor executor) {
		return executor.sppConnection;
	}

	public static final ScannedBoseDevice getScannedDevice(ConnectionExecutor executor) {
		return executor.scannedBoseDevice;
	}

	public static final CapabilityLoader getConnectionTracker(ConnectionExecutor executor) {
		return executor.connectionTracker;
	}

	public static final BleConnectionSession getBleConnection(ConnectionExecutor executor) {
		return executor.bleConnection;
	}

	public static final ValueSubject getPendingQueue(ConnectionExecutor executor) {
		return executor.pendingQueue;
	}

	public static final Companion Companion = new Companion((byte) 0);
}
