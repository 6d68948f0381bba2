/*
 * Wraps one discovered device as an open BLE session whose lifetime is reference-counted. The
 * first obtain registers the device on the shared EventBus and obtains the connection manager; the
 * last release undoes both and completes both output streams for good. Incoming protocol events
 * arrive through EventBus and are republished, while each outgoing packet's write result is
 * published as an acknowledgement.
 */
package com.tellalin.bmap.ble;

import com.tellalin.bmap.interfaces.informational.BmapEvent;
import com.tellalin.bmap.model.BaseBoseDevice;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
import com.tellalin.bmap.model.factories.WifiPackets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BleBoseDevice
extends BaseBoseDevice
{
    private final transient BleConnectionManager connectionManager;

    private final Subject<BmapEvent, BmapEvent> incomingEventPublisher;
    private final Subject<byte[], byte[]> outgoingPacketPublisher;

    /**
     * Published in place of a real acknowledgement when a write fails, so subscribers see an empty
     * array instead of an error and the stream stays open.
     */
    private static final byte[] EMPTY_ACK = new byte[] { };

    // Reference count of the users holding this device open.
    private int refCount;
    /**
     * Once set it is never cleared, so a released device cannot be reopened and obtain becomes a
     * no-op.
     */
    private boolean isClosed;

    private transient final EventBus eventBus;

    BleBoseDevice(BleConnectionManager bleConnectionManager, BaseBoseDevice baseDevice, Version bmapVersion)
    {
        super(baseDevice.getBmapIdentifier());
        transferBaseDeviceValues(baseDevice, this);
        if (bmapVersion != null)
        {
            getBmapVersionBehaviorRelay().accept(bmapVersion);
        }
        connectionManager = bleConnectionManager;
        // Serialized because EventBus callbacks and write acknowledgements may call onNext from
        // different threads.
        incomingEventPublisher = PublishSubject.<BmapEvent>create().toSerialized();
        outgoingPacketPublisher = PublishSubject.<byte[]>create().toSerialized();

        eventBus = bleConnectionManager.getEventBus();
    }

    /**
     * Only the 0-to-1 transition does work; later calls just bump the count. Calls made after
     * closing are ignored entirely.
     */
    synchronized void obtain()
    {
        if (!isClosed)
        {
            // 0 will increment to 1
            if (refCount++ == 0)
            {
                eventBus.register(this);
                connectionManager.obtain();
            }
        }
    }

    /**
     * Only the 1-to-0 transition closes. With two holders, the first release leaves the count at 1
     * and the session open.
     */
    public synchronized void release()
    {
        if (!isClosed)
        {
            // 1 will decrement to 0
            if (--refCount == 0)
            {
                isClosed = true;

                connectionManager.release();
                eventBus.unregister(this);

                incomingEventPublisher.onCompleted();
                outgoingPacketPublisher.onCompleted();
            }
        }
    }

    public Observable<ConnectionState> observeState()
    {
        return connectionManager.observeState();
    }

    public ConnectionState getState()
    {
        return connectionManager.getState();
    }

    public synchronized boolean isClosed()
    {
        return isClosed;
    }

    public Observable<BmapEvent> observeIncomingBmapEvents()
    {
        return incomingEventPublisher;
    }

    public Observable<byte[]> observeOutgoingWriteAcks()
    {
        return outgoingPacketPublisher;
    }

    @Subscribe
    public void onBmapEventReceived(BmapBleEvent event)
    {
        incomingEventPublisher.onNext(event.wrappedEvent);
    }

    void queryBmapVersion()
    {
        sendBmapPacket(ProductInfoPackets.getBmapVersionPacket());
    }

    public void sendBmapPacket(final BmapPacket bmapPacket)
    {
        if (shouldSegmentPacket(bmapPacket))
        {
            sendSegmentedBmapPacket(bmapPacket);
        }
        else
        {
            // A failed write is turned into EMPTY_ACK, so callers learn about failures through the
            // acknowledgement stream and not through an error.
            connectionManager.sendBmapPacket(bmapPacket)
                .onErrorReturn(throwable -> EMPTY_ACK)
                .subscribe(outgoingPacketPublisher::onNext);
        }
    }

    public void sendSegmentedBmapPacket(final BmapPacket segmentedBmapPacket)
    {
        connectionManager.sendSegmentedBmapPacket(segmentedBmapPacket)
            .onErrorReturn(throwable -> EMPTY_ACK)
            .subscribe(outgoingPacketPublisher::onNext);
    }

    /**
     * Segmented sending is chosen for every authentication packet, for the encrypted Wi-Fi network
     * configuration, and for tone match presets; any other packet goes out whole.
     */
    private boolean shouldSegmentPacket(BmapPacket bmapPacket)
    {
        return bmapPacket.getFunctionBlock() == BmapPacket.FUNCTION_BLOCK.AUTHENTICATION.getValue()
                || (bmapPacket.getFunctionBlock() == BmapPacket.FUNCTION_BLOCK.WIFI.getValue()
                    && bmapPacket.getFunction() == WifiPackets.FUNCTIONS.CONFIGURE_NETWORK_ENCRYPTED.adjustedOrdinal())
                || (bmapPacket.getFunctionBlock() == BmapPacket.FUNCTION_BLOCK.AUDIO_MANAGEMENT.getValue()
                    && bmapPacket.getFunction() == AudioManagementPackets.FUNCTIONS.TONE_MATCH_PRESET.adjustedOrdinal());
    }
}
