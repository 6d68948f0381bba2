/*
 * STAND-IN for the mixer device, which can't be had here (see StandInMixer). This part puts it at
 * Android's Bluetooth seam under Robolectric: a bonded BluetoothDevice on the shadow adapter, an
 * A2DP profile proxy that reports it connected, the RFCOMM socket whose streams it serves, and its
 * BLE advertisement, which the shadow LE scanner's running scans receive.
 */
package standin.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Attaches a {@link StandInMixer} to the shadow Bluetooth adapter and serves its RFCOMM socket: every
 * frame the app writes is read from the socket's output sink and the mixer's answer is written to
 * the socket's input feeder, on the link's own thread. While the link runs the mixer also
 * advertises over BLE: every advertising interval, each running LE scan whose filters match gets
 * a scan result with {@link StandInMixer#advertisement()} from the mixer's address, on the main
 * thread as Android delivers them. {@link #powerOff()} drops the link (the app's reader sees the
 * end of the stream) and stops the advertising.
 *
 * <p>A test connects the app to it like this (address in upper case, as Android reports it):
 * <pre>
 * StandInMixer mixer = new StandInMixer("00:11:22:33:44:55", StandInMixer.FERRARI, "SN0001");
 * MixerLink link = MixerLink.attach(mixer);
 * BmapService bmapService = new BmapService(context, EnumSet.of(FERRARI, MCLAREN, LOTUS));
 * TestObserver&lt;DiscoveryInterface&gt; discovery = bmapService.getDiscovery(true).test();
 * MixerLink.runStartedServices(context);           // runs BluetoothService.onStartCommand
 * shadowOf(Looper.getMainLooper()).idle();          // the service core registers on the main thread
 * DiscoveryInterface di = discovery.values().get(0);
 * ScannedBoseDevice scanned = new ScannedBoseDevice.ScannedBoseDeviceBuilder(mixer.getAddress())
 *         .withFormattedMacAddress(mixer.getAddress()).withBoseProductId(BoseProductId.FERRARI).build();
 * rx.observers.TestSubscriber&lt;ConnectedBoseDevice&gt; connected = new rx.observers.TestSubscriber&lt;&gt;();
 * di.connectToScannedBoseDevice(scanned).subscribe(connected);
 * MixerLink.idleMainUntil(() -&gt; !connected.getOnNextEvents().isEmpty(), 10_000);
 * </pre>
 */
public final class MixerLink {
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** How often the mixer advertises, and the signal strength a scan reads. */
    static final long ADVERTISING_INTERVAL_MILLIS = 100;
    static final int ADVERTISING_RSSI = -50;

    private final StandInMixer mixer;
    private final BluetoothDevice device;
    private final BluetoothSocket socket;
    private final A2dpProfile a2dp;
    private final Thread server;
    private final Thread advertiser;
    /** The test's application: a link left running by an earlier test stops advertising. */
    private final android.app.Application application;
    /** One advertisement waits on the main thread at a time. */
    private final AtomicBoolean advertisementPending = new AtomicBoolean(false);
    private final List<byte[]> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean running = true;

    private MixerLink(StandInMixer mixer, BluetoothDevice device, BluetoothSocket socket, A2dpProfile a2dp) {
        this.mixer = mixer;
        this.device = device;
        this.socket = socket;
        this.a2dp = a2dp;
        this.server = new Thread(this::serve, "stand-in mixer " + mixer.getAddress());
        this.server.setDaemon(true);
        this.application = RuntimeEnvironment.getApplication();
        this.advertiser = new Thread(this::advertise, "stand-in mixer advertising " + mixer.getAddress());
        this.advertiser.setDaemon(true);
    }

    /**
     * Makes the mixer a bonded, A2DP-connected device of the default adapter and starts serving its
     * RFCOMM socket. Call it in the test before the app connects.
     */
    public static MixerLink attach(StandInMixer mixer) throws IOException {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);

        final BluetoothDevice device = adapter.getRemoteDevice(mixer.getAddress());
        final ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(mixer.getProductName());
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        final Set<BluetoothDevice> alreadyBonded = adapter.getBondedDevices();
        final Set<BluetoothDevice> bonded = alreadyBonded == null ? new HashSet<>() : new HashSet<>(alreadyBonded);
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);

        final A2dpProfile a2dp = new A2dpProfile(adapter, device);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowAdapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);

        // Robolectric hands out one RFCOMM socket per test; a fresh one for this link.
        ShadowBluetoothDevice.reset();
        final BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        final MixerLink link = new MixerLink(mixer, device, socket, a2dp);
        link.server.start();
        link.advertiser.start();
        return link;
    }

    /**
     * Robolectric records startService calls without running them; this runs each recorded start
     * (create + onStartCommand), as the system would.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices(Context context) throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedService()) != null) {
            final Class<? extends Service> serviceClass =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            STARTED.add(Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1));
        }
    }

    private static final List<org.robolectric.android.controller.ServiceController<?>> STARTED = new ArrayList<>();

    /**
     * Destroys the services runStartedServices ran, as the system would at the end of the app; a
     * test calls it afterwards so the next test's app starts its own service (the library keeps
     * the running service's interface in statics). The library also keeps the BLE client it built
     * on the first start, bound to that test's application and adapter, so its statics are
     * cleared too, through the library's own test hooks, as a new process would start without.
     */
    public static void destroyStartedServices() {
        for (org.robolectric.android.controller.ServiceController<?> started : STARTED) {
            started.destroy();
        }
        STARTED.clear();
        callStatic("com.tellalin.bmap.ble.BleScanManager", "unitTestCleanup");
        callStatic("com.tellalin.bmap.ble.BleConnectionManager", "reset");
    }

    private static void callStatic(String className, String method) {
        try {
            final java.lang.reflect.Method hook = Class.forName(className).getDeclaredMethod(method);
            hook.setAccessible(true);
            hook.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + method, e);
        }
    }

    /**
     * Runs the main looper's tasks (the app parses frames on the main thread) until done() holds;
     * false when timeoutMillis pass first.
     */
    public static boolean idleMainUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return true;
    }

    public StandInMixer getMixer() {
        return mixer;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The frames the app has sent, in order. */
    public List<byte[]> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Drops the link: the A2DP profile disconnects and the app reads the end of the SPP stream. */
    public void powerOff() {
        running = false;
        a2dp.connected = false;
        closeQuietly(shadowOf(socket).getInputStreamFeeder());
        server.interrupt();
        advertiser.interrupt();
    }

    private void advertise() {
        final Handler main = new Handler(Looper.getMainLooper());
        while (running) {
            if (advertisementPending.compareAndSet(false, true)) {
                main.post(this::deliverAdvertisement);
            }
            try {
                Thread.sleep(ADVERTISING_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** On the main thread: each running scan whose filters match receives the advertisement. */
    private void deliverAdvertisement() {
        advertisementPending.set(false);
        if (RuntimeEnvironment.getApplication() != application) {
            running = false;
            return;
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (!running || scanner == null) {
            return;
        }
        final List<ShadowBluetoothLeScanner.ScanParams> scans;
        try {
            scans = new ArrayList<>(shadowOf(scanner).getActiveScans());
        } catch (ConcurrentModificationException e) {
            return; // a scan is starting on the Bluetooth thread: the next advertisement reaches it
        }
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(mixer.advertisement()),
                ADVERTISING_RSSI, SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams scan : scans) {
            if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    private void serve() {
        final ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        final InputStream fromApp = shadowSocket.getOutputStreamSink();
        final OutputStream toApp = shadowSocket.getInputStreamFeeder();
        try {
            while (running) {
                final byte[] header = new byte[4];
                if (!readFully(fromApp, header, 0, 4)) {
                    break;
                }
                final int length = header[3] & 0xFF;
                final byte[] request = new byte[4 + length];
                System.arraycopy(header, 0, request, 0, 4);
                if (!readFully(fromApp, request, 4, length)) {
                    break;
                }
                requests.add(request);
                toApp.write(mixer.answer(request));
                toApp.flush();
            }
        } catch (IOException e) {
            // The app's side of the pipe is gone.
        }
        // The app closed its side (or the mixer was powered off): end the app's input stream too.
        closeQuietly(toApp);
    }

    /**
     * Reads count bytes; false at the end of the stream. A piped stream reports a writer thread
     * that has ended as an error even though the app may write again from another thread, so that
     * case waits and retries while the link runs.
     */
    private boolean readFully(InputStream in, byte[] buffer, int offset, int count) throws IOException {
        int read = 0;
        while (read < count) {
            final int n;
            try {
                n = in.read(buffer, offset + read, count - read);
            } catch (IOException e) {
                final String message = String.valueOf(e.getMessage());
                if (running && (message.contains("Write end dead") || message.contains("Pipe broken"))) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException interrupted) {
                        return false;
                    }
                    continue;
                }
                throw e;
            }
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The A2DP proxy the adapter hands out: the mixer is connected until powered off. */
    static final class A2dpProfile implements BluetoothProfile {
        private final BluetoothAdapter adapter;
        private final BluetoothDevice device;
        volatile boolean connected = true;

        A2dpProfile(BluetoothAdapter adapter, BluetoothDevice device) {
            this.adapter = adapter;
            this.device = device;
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            return connected ? Collections.singletonList(device) : Collections.<BluetoothDevice>emptyList();
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            final List<BluetoothDevice> matching = new ArrayList<>();
            for (int state : states) {
                if (state == getConnectionState(device)) {
                    matching.add(device);
                }
            }
            return matching;
        }

        @Override
        public int getConnectionState(BluetoothDevice bluetoothDevice) {
            return connected && device.equals(bluetoothDevice) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }

        @Override
        public void onServiceConnected(IBinder service) {
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public BluetoothAdapter getAdapter() {
            return adapter;
        }
    }
}
