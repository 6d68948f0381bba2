/*
 * STAND-IN for the mixer device, which can't be had here (see StandInMixer). This part puts it at
 * Android's Bluetooth seam under Robolectric: a bonded BluetoothDevice on the shadow adapter, an
 * A2DP profile proxy that reports it connected, the RFCOMM socket whose streams it serves, its
 * BLE advertisement, which the shadow LE scanner's running scans receive, and its GATT server
 * (service 0000febe-..., the BMAP write/notify characteristics) behind the shadow GATT client.
 */
package standin.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Attaches a {@link StandInMixer} to the shadow Bluetooth adapter and serves its RFCOMM socket: every
 * frame the app writes is read from the socket's output sink and the mixer's answer is written to
 * the socket's input feeder, on the link's own thread. While the link runs the mixer also
 * advertises over BLE: every advertising interval, each running LE scan whose filters match gets
 * a scan result with {@link StandInMixer#advertisement()} from the mixer's address, on the main
 * thread as Android delivers them. A GATT connection to the mixer (BluetoothDevice.connectGatt)
 * connects, discovers the BMAP service, and takes writes on its characteristics: each write carries
 * a segment byte {@code maxIndex<<4 | index}; the joined segments are the request frames, and each
 * answer goes back as notifications of that characteristic, segmented the same way to fit the
 * MTU, on the link's GATT thread as Android's binder threads deliver them.
 * {@link #powerOff()} drops the link (the app's reader sees the end of the stream, GATT clients
 * see the disconnection) and stops the advertising.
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
    /** The BMAP GATT service, its secure and unsecure write/notify characteristics, and the CCC descriptor. */
    static final UUID GATT_SERVICE_UUID = UUID.fromString("0000febe-0000-0000-0000-000000000000");
    static final UUID RWN_SECURE_UUID = UUID.fromString("C65B8F2F-AEE2-4C89-B758-BC4892D6F2D8");
    static final UUID RWN_UNSECURE_UUID = UUID.fromString("D417C028-9818-4354-99D1-2AC09D074591");
    static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The ATT MTU until the client negotiates another; a notification carries MTU - 3 bytes. */
    static final int DEFAULT_MTU = 23;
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
    /** GATT callbacks from the mixer's side (connection, notifications) run here, in order. */
    private final ExecutorService gattThread;
    private final List<BluetoothGatt> gattClients = Collections.synchronizedList(new ArrayList<>());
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
        this.gattThread = Executors.newSingleThreadExecutor(runnable -> {
            final Thread thread = new Thread(runnable, "stand-in mixer GATT " + mixer.getAddress());
            thread.setDaemon(true);
            return thread;
        });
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
        shadowDevice.setGattConnectionInterceptor(link::acceptGattClient);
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
     * The apps of ended tests would otherwise go on: their LE scans stay on the adapter, which
     * outlives the test, and their BmapService follows the next service through the library's
     * static holder, so they would take the next test's advertisements from that test's app.
     */
    public static void destroyStartedServices() {
        for (org.robolectric.android.controller.ServiceController<?> started : STARTED) {
            started.destroy();
        }
        STARTED.clear();
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                scanner.stopScan(scan.scanCallback());
            }
        }
        com.tellalin.bmap.model.DiscoveryInterfaceHolder.removeAllCallbacks();
        callStatic("com.tellalin.bmap.ble.BleScanManager", "unitTestCleanup");
        callStatic("com.tellalin.bmap.ble.BleConnectionManager", "reset");
    }

    /** The rule of a test class that runs the services: after each test, destroyStartedServices and the main looper's tasks. */
    public static TestRule teardown() {
        return teardown(false);
    }

    /** As teardown(), and before each test too. */
    public static TestRule teardownBeforeAndAfter() {
        return teardown(true);
    }

    private static TestRule teardown(boolean before) {
        return new ExternalResource() {
            @Override
            protected void before() {
                if (before) {
                    after();
                }
            }

            @Override
            protected void after() {
                destroyStartedServices();
                shadowOf(Looper.getMainLooper()).idle();
            }
        };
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
        synchronized (gattClients) {
            for (BluetoothGatt gatt : gattClients) {
                gattThread.execute(() -> shadowOf(gatt).notifyDisconnection(mixer.getAddress()));
            }
            gattClients.clear();
        }
    }

    /**
     * The mixer sends a frame unasked (a notification) to every GATT client, on each
     * characteristic whose notifications the client enabled.
     */
    public void notifyApp(byte[] frame) {
        synchronized (gattClients) {
            for (BluetoothGatt gatt : gattClients) {
                final GattServer server = (GattServer) shadowOf(gatt).getGattCallback();
                gattThread.execute(() -> server.notifyListening(frame));
            }
        }
    }

    /**
     * A client's connectGatt reached the mixer: it serves the BMAP service to that client, sees
     * the client's writes through its callback, and reports the connection as the link comes up.
     */
    private void acceptGattClient(BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        final BluetoothGattService service = new BluetoothGattService(GATT_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{RWN_SECURE_UUID, RWN_UNSECURE_UUID}) {
            final BluetoothGattCharacteristic characteristic = newRwnCharacteristic(uuid);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        shadowGatt.addDiscoverableService(service);
        shadowGatt.setGattCallback(new GattServer(gatt, shadowGatt.getGattCallback()));
        gattClients.add(gatt);
        gattThread.execute(() -> {
            if (running) {
                shadowGatt.notifyConnection(mixer.getAddress());
            }
        });
    }

    private static BluetoothGattCharacteristic newRwnCharacteristic(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /**
     * The mixer's end of one GATT connection. The shadow client calls the app's callback directly
     * for its own operations; this sits in between, passes every callback on unchanged, and
     * serves the writes: segments are joined per characteristic, each frame is answered by the
     * mixer, and the answer is notified on the characteristic written once the client enabled
     * its notifications.
     */
    private final class GattServer extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback client;
        private volatile int mtu = DEFAULT_MTU;
        private final Set<UUID> notifying = Collections.synchronizedSet(new HashSet<>());
        /** Segments received so far of the packet being written, per characteristic (GATT thread only). */
        private final java.util.Map<UUID, List<byte[]>> segments = new java.util.HashMap<>();

        GattServer(BluetoothGatt gatt, BluetoothGattCallback client) {
            this.gatt = gatt;
            this.client = client;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            client.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            client.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            client.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            final byte[] written = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            final UUID uuid = characteristic.getUuid();
            // Acknowledged on the link's thread once the mixer took the write (and sent its answer), in
            // the order one link delivers them: the app's next write waits, as it waits for a device.
            gattThread.execute(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    receive(uuid, written);
                }
                client.onCharacteristicWrite(gatt, characteristic, status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            client.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            client.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid()) && descriptor.getCharacteristic() != null) {
                final UUID uuid = descriptor.getCharacteristic().getUuid();
                if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue())) {
                    notifying.add(uuid);
                } else {
                    notifying.remove(uuid);
                }
            }
            client.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            client.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            client.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this.mtu = mtu;
            }
            client.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            client.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            client.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        /** One written segment; the last one ({@code index == maxIndex}) completes the packet. */
        private void receive(UUID uuid, byte[] segment) {
            if (segment.length < 1 || !running) {
                return;
            }
            final int maxIndex = (segment[0] >> 4) & 0x0F;
            final int index = segment[0] & 0x0F;
            final List<byte[]> received = segments.computeIfAbsent(uuid, key -> new ArrayList<>());
            if (index == 0) {
                received.clear();
            }
            received.add(segment);
            if (index != maxIndex) {
                return;
            }
            final ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (byte[] part : received) {
                data.write(part, 1, part.length - 1);
            }
            received.clear();
            final byte[] frames = data.toByteArray();
            for (int offset = 0; offset + 4 <= frames.length; ) {
                final int end = offset + 4 + (frames[offset + 3] & 0xFF);
                final byte[] request = Arrays.copyOfRange(frames, offset, Math.min(end, frames.length));
                offset = end;
                requests.add(request);
                final byte[] answer = mixer.answer(request);
                if (answer.length > 0) {
                    notifyClient(uuid, answer);
                }
            }
        }

        /** A frame the mixer sends unasked, on each characteristic the client listens to. */
        void notifyListening(byte[] frame) {
            for (UUID uuid : new ArrayList<>(notifying)) {
                notifyClient(uuid, frame);
            }
        }

        /** Sends an answer as notifications of MTU - 3 bytes each, the first byte the segment byte. */
        private void notifyClient(UUID uuid, byte[] answer) {
            if (!notifying.contains(uuid)) {
                return;
            }
            final int perSegment = mtu - 3 - 1;
            final int count = (answer.length + perSegment - 1) / perSegment;
            for (int i = 0; i < count; i++) {
                final int from = i * perSegment;
                final int to = Math.min(answer.length, from + perSegment);
                final byte[] value = new byte[1 + to - from];
                value[0] = (byte) ((count - 1) << 4 | i);
                System.arraycopy(answer, from, value, 1, to - from);
                // A characteristic object of its own per notification, as the framework hands the
                // value over with it; the client's writes keep using the discovered one.
                final BluetoothGattCharacteristic notified = newRwnCharacteristic(uuid);
                notified.setValue(value);
                client.onCharacteristicChanged(gatt, notified);
            }
        }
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
