/*
 * Routes library events through greenrobot EventBus instances: a main bus installed as the
 * process-wide default, and one lazily built bus per device address kept in a shared map. Callers
 * post through an EventPoster from getPoster; only the internal key yields a poster that forwards
 * to the private methods, which pick the bus and choose post or postSticky from the EventFlags
 * bits. The static busFor and destroyBus lock that map on the single instance.
 */
package com.tellalin.bmap.event;

import com.tellalin.bmap.ble.BmapBleEvent;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.interfaces.functional.Functioned1;
import com.tellalin.bmap.interfaces.informational.BmapEvent;
import com.tellalin.bmap.utils.BitwiseUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class EventBusManager {

    /**
     * Compared by equals in getPoster; any other string gets the do-nothing poster.
     */
    private static final String INTERNAL_EVENT_BUS_KEY = "72D73C65-F408-4F50-B59B-E69324055335:E5B2F8AA-9489-4C8D-B673-9D9DB4964C29:222ABA0B-BA96-46B0-8626-46200DC60514";

    @SuppressFBWarnings({"NM_FIELD_NAMING_CONVENTION", "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL"})
    private static final Functioned1<Void, EventBusBuilder> BuilderCallback = new Functioned1<Void, EventBusBuilder>() {
        @Override
        public EventBusBuilder perform(Void aVoid) {
            final EventBusBuilder builder = EventBus.builder();
            builder.logNoSubscriberMessages(false);
            return builder;
        }
    };

    private final static EventBusManager ourInstance = new EventBusManager();

    public static EventBusManager getInstance() {
        return ourInstance;
    }

    private final EventBus mainBus;

    public EventBus getMainBus() {
        return mainBus;
    }

    @SuppressFBWarnings({"MS_CANNOT_BE_FINAL", "MS_SHOULD_BE_FINAL"})
    public static boolean ENABLE_DEBUGGING;

    private final HashMap<String, EventBus> busses;
    
    public interface EventPoster {

        /**
         * Posts the event, wrapped in a BmapBleEvent, on the bus of the given address.
         *
         * @param address the address whose bus receives the event.
         * @param event the BmapEvent to post.
         * @param flags the EventFlags that decide whether the event is posted as sticky.
         */
        void postEvent (final String address, final BmapEvent event, final int flags);

        /**
         * Posts the event unwrapped on the main bus, with the flags choosing a sticky or plain
         * post.
         */
        void postEventToMainBus(final BmapEvent event, final int flags);

        /**
         * Posts the send request on the bus of the given address.
         *
         * @param address the address whose bus receives the event.
         * @param event   the SendBmapPacketEvent to post
         */
        void postSendBmapEvent(final String address, final SendBmapPacketEvent event);
    }

    private final EventPoster internalPostingInterface = new EventPoster() {
        @Override
        public void postSendBmapEvent(final String address, final SendBmapPacketEvent event) {
            EventBusManager.this.postSendBmapEvent(address, event);
        }

        @Override
        public void postEvent(final String address, final BmapEvent event, final int flags) {
            EventBusManager.this.postEvent(address, event, flags);
        }

        @Override
        public void postEventToMainBus(final BmapEvent event, final int flags) {
            EventBusManager.this.postEventToMainBus(event, flags);
        }
    };

    @SuppressWarnings("WeakerAccess")
    public EventPoster getPoster(final String from) {
        if(from.equals(INTERNAL_EVENT_BUS_KEY)) {
            return this.internalPostingInterface;
        }
        // Callers without the internal key get a poster that does nothing
        return new EventPoster() {
            @Override
            public void postSendBmapEvent(String address, SendBmapPacketEvent event) {

            }

            @Override
            public void postEvent(String address, BmapEvent event, int flags) {

            }

            @Override
            public void postEventToMainBus(BmapEvent event, int flags) {

            }
        };
    }

    private EventBusManager () {
        super();
        // Makes this the bus EventBus.getDefault returns; greenrobot throws if a default was
        // already installed, so no other code may install one first.
        mainBus = BuilderCallback.perform(null).installDefaultEventBus();
        busses = new HashMap<>();
    }

    private void postSendBmapEvent (final String from, final SendBmapPacketEvent event) {
        final EventBus bus = busFor(from);
        bus.post(event);
    }

    private void postEventToMainBus (final BmapEvent event, final int flags) {
        // Zero posts plainly. Otherwise STICKY_REMOVABLE is checked before NORMAL, so flags
        // passing both post sticky and flags passing neither post nothing.
        if(flags == 0) {
            this.mainBus.post(event);
        } else if(BitwiseUtils.isSet(flags, EventFlags.STICKY_REMOVABLE))  {
            this.mainBus.postSticky(event);
        } else if(BitwiseUtils.isSet(flags, EventFlags.NORMAL)) {
            this.mainBus.post(event);
        }
    }

    private void postEvent (final String from, final BmapEvent event, final int flags) {
        final EventBus bus = busFor(from);
        // Subscribers on this bus receive the wrapper carrying the address, not the raw event.
        final BmapBleEvent bleEvent = new BmapBleEvent(from, event);
        // greenrobot keeps one sticky event per class, and every event here is a BmapBleEvent, so
        // each sticky post replaces the last sticky one on this bus whatever it wraps; other flag
        // values, zero included, post plainly.
        if(BitwiseUtils.isSet(flags, EventFlags.STICKY_PER_DEVICE) || BitwiseUtils.isSet(flags, EventFlags.STICKY_REMOVABLE)) {
            bus.postSticky(bleEvent);
        } else {
            bus.post(bleEvent);
        }
    }

    public static EventBus busFor (final String from) {
        final EventBusManager mgr = EventBusManager.getInstance();
        // Check and insert share one lock, so concurrent callers with the same address get one
        // bus, not two.
        synchronized (mgr.busses) {
            if (!mgr.busses.containsKey(from)) mgr.busses.put(from, newBus());
            return mgr.busses.get(from);
        }
    }

    public static void destroyBus(final String from) {
        final EventBusManager mgr = EventBusManager.getInstance();
        synchronized (mgr.busses) {
            // Holders of the old bus keep it, but later busFor calls build a new empty bus, so its
            // subscribers and sticky events no longer see posts for this address.
            mgr.busses.remove(from);
        }
    }

    private static EventBus newBus () {
        return BuilderCallback.perform(null).build();
    }

    @SuppressWarnings("WeakerAccess")
    public final static class EventFlags {
        public static final int NORMAL = 1;
        public static final int PER_DEVICE = 16;
        /**
         * Posts the event as sticky on the device's bus.
         */
        public static final int STICKY_PER_DEVICE = 4;
        /**
         * Posts the event as sticky, on the device's bus or on the main bus.
         */
        public static final int STICKY_REMOVABLE = 2;
    }
}
