package com.tellalin.bmap.service;

import android.bluetooth.BluetoothSocket;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.BmapPacketReceivedEvent;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.event.bmap_internal.SppConnectedEvent;
import com.tellalin.bmap.event.bmap_internal.SppDisconnectedEvent;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.BmapPacketLogEntry;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.service.BluetoothService.BluetoothDeviceHolder;
import com.tellalin.bmap.service.exceptions.SppConnectionRetryException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

/**
 * Owns the RFCOMM (SPP) link to one product. It sits on the product's own event bus: frames
 * posted there as {@link SendBmapPacketEvent} are written to the socket, every frame read from
 * the socket (4-byte header plus the length in byte 3) is posted as
 * {@link BmapPacketReceivedEvent}, and {@link SppConnectedEvent} / {@link SppDisconnectedEvent}
 * mark the link coming up and going down.
 */
public class SppConnectionManager {
    private static final String TAG = "SppConnectionManager";

    /** The standard Serial Port Profile service record. */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String bmapIdentifier;
    private final EventBus eventBus;
    private final BehaviorSubject<ConnectionState> stateSubject = BehaviorSubject.create(ConnectionState.IDLE);
    private final SerializedSubject<ConnectionState, ConnectionState> statePublisher = stateSubject.toSerialized();

    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private boolean connected;

    public SppConnectionManager(String bmapIdentifier) {
        this.bmapIdentifier = bmapIdentifier;
        this.eventBus = EventBusManager.busFor(bmapIdentifier);
    }

    public Observable<ConnectionState> observeState() {
        return stateSubject.asObservable();
    }

    /**
     * Opens the socket and blocks until it is connected (the caller runs this on a background
     * scheduler under its own timeout). A failed attempt throws SppConnectionRetryException, which
     * the caller's retry chain retries.
     */
    public void connectToBluetoothDevice(BluetoothDeviceHolder deviceHolder) {
        final BluetoothSocket newSocket;
        synchronized (this) {
            if (connected) {
                return;
            }
            if (socket != null) {
                // An earlier attempt is still pending (its step timed out); drop it.
                closeSocket();
            }
            statePublisher.onNext(ConnectionState.CONNECTING);
            try {
                newSocket = deviceHolder.getDevice().createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                statePublisher.onNext(ConnectionState.DISCONNECTED);
                throw new SppConnectionRetryException("Could not create RFCOMM socket: " + e.getMessage());
            }
            socket = newSocket;
        }

        try {
            // Blocks; cancelConnectionAttempt closes the socket, which makes this throw.
            newSocket.connect();
        } catch (IOException e) {
            synchronized (this) {
                if (socket == newSocket) {
                    closeSocket();
                }
            }
            statePublisher.onNext(ConnectionState.DISCONNECTED);
            throw new SppConnectionRetryException("RFCOMM connection failed: " + e.getMessage());
        }

        final InputStream in;
        synchronized (this) {
            if (socket != newSocket) {
                // Cancelled while connecting.
                try {
                    newSocket.close();
                } catch (IOException ignored) {
                }
                statePublisher.onNext(ConnectionState.DISCONNECTED);
                throw new SppConnectionRetryException("RFCOMM connection attempt cancelled");
            }
            try {
                inputStream = newSocket.getInputStream();
                outputStream = newSocket.getOutputStream();
            } catch (IOException e) {
                closeSocket();
                statePublisher.onNext(ConnectionState.DISCONNECTED);
                throw new SppConnectionRetryException("RFCOMM streams unavailable: " + e.getMessage());
            }
            in = inputStream;
            connected = true;
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
            // Published under the lock and before the reader starts, so a link drop or a cancel
            // is reported after the link came up.
            BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "SPP connected to %s", bmapIdentifier);
            statePublisher.onNext(ConnectionState.CONNECTED);
            eventBus.post(new SppConnectedEvent());
        }

        final Thread reader = new Thread(() -> readPackets(newSocket, in), TAG + "-" + bmapIdentifier);
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Aborts a pending attempt or drops the current link.
     */
    public void cancelConnectionAttempt() {
        final boolean wasConnected;
        synchronized (this) {
            if (socket == null) {
                return;
            }
            wasConnected = connected;
            statePublisher.onNext(ConnectionState.DISCONNECTING);
            closeSocket();
        }
        onLinkDown(wasConnected);
    }

    public void onServiceDestroyed() {
        cancelConnectionAttempt();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Writes one whole frame; false when there is no link or the write fails.
     */
    public synchronized boolean writeBmapPacket(BmapPacket bmapPacket) {
        if (!connected || outputStream == null) {
            return false;
        }
        try {
            outputStream.write(bmapPacket.getPacket());
            outputStream.flush();
        } catch (IOException e) {
            BmapLog.get().tag(TAG).log(BmapLog.Level.ERROR, e, "SPP write failed");
            return false;
        }
        bmapPacket.logSentPacket(bmapIdentifier, BmapPacketLogEntry.Transport.BT);
        return true;
    }

    @Subscribe
    public void onSendBmapPacketEvent(SendBmapPacketEvent event) {
        writeBmapPacket(event.getBmapPacket());
    }

    private void readPackets(BluetoothSocket readSocket, InputStream in) {
        try {
            while (true) {
                final byte[] header = new byte[BmapPacket.PACKET_HEADER_SIZE];
                if (!readFully(in, header, 0, header.length)) {
                    break;
                }
                final int length = header[BmapPacket.PACKET_DATA_LENGTH_POSITION] & 0xFF;
                final byte[] frame = new byte[BmapPacket.PACKET_HEADER_SIZE + length];
                System.arraycopy(header, 0, frame, 0, header.length);
                if (!readFully(in, frame, header.length, length)) {
                    break;
                }
                eventBus.post(new BmapPacketReceivedEvent(new BmapPacket(frame)));
            }
        } catch (IOException e) {
            BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "SPP read ended: %s", e.getMessage());
        }

        final boolean wasConnected;
        synchronized (this) {
            if (socket != readSocket) {
                // Already torn down by cancelConnectionAttempt, which reported it.
                return;
            }
            wasConnected = connected;
            closeSocket();
        }
        onLinkDown(wasConnected);
    }

    private static boolean readFully(InputStream in, byte[] buffer, int offset, int count) throws IOException {
        int read = 0;
        while (read < count) {
            final int n = in.read(buffer, offset + read, count - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private void onLinkDown(boolean wasConnected) {
        statePublisher.onNext(ConnectionState.DISCONNECTED);
        if (wasConnected) {
            BmapLog.get().tag(TAG).log(BmapLog.Level.VERBOSE, "SPP disconnected from %s", bmapIdentifier);
            eventBus.post(new SppDisconnectedEvent());
        }
    }

    /** Caller holds the lock. The streams are closed with the socket, so the peer sees the end of the link. */
    private void closeSocket() {
        connected = false;
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        outputStream = null;
        inputStream = null;
        socket = null;
    }
}
