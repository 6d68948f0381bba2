package com.tellalin.bmap.model.parsers.base;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.BmapPacketParser;
import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.functional.Actionable1;
import com.tellalin.bmap.interfaces.functional.Functioned1;
import com.tellalin.bmap.interfaces.informational.BmapEvent;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.utils.ByteUtils;
import com.tellalin.bmap.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;

import rx.subjects.PublishSubject;
import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * The base class for most other parsers.
 */
@SuppressWarnings("all")
public abstract class BaseBmapPacketParser implements BmapPacketParser{

    /**
     * The guid that is shared across all internal event buses
     */
    private static final String INTERNAL_EVENT_BUS_KEY = "72D73C65-F408-4F50-B59B-E69324055335:E5B2F8AA-9489-4C8D-B673-9D9DB4964C29:222ABA0B-BA96-46B0-8626-46200DC60514";

    /**
     * The bmap packet builder factory that this parser will represent
     */
    private final BmapPacket.BmapPacketBuilderFactory factory;

    /**
     * The bmap identifier that identifies the device that the event belongs to
     */
    protected final String bmapIdentifier;

    /**
     * Determines if this is a BLE parser (or SPP parser if false)
     */
    protected final boolean isBleParser;

    /**
     * The poster event bus
     */
    private final EventBusManager.EventPoster eventPoster;

    /**
     * The cache of BmapEvents ready to be sent out, keyed by event class.
     */
    private final HashMap<Class, BmapEvent> preppedEventCache;

    /**
     * The base constructor that creates the parser with a builder factory
     *
     * @param factory The BmapPacket.BmapPacketBuilderFactory factory that this object wraps.
     * @param bmapIdentifier The identifier of the connected device
     * @param isBleParser True if this is a BLE parser
     */
    protected BaseBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory, String bmapIdentifier, boolean isBleParser) {
        // Defaults to the poster for the shared internal bus key, so all parsers built this way
        // post to the same internal bus.
        this(factory,
                bmapIdentifier,
                isBleParser,
                EventBusManager.getInstance().getPoster(INTERNAL_EVENT_BUS_KEY));
    }

    /**
     * The base constructor that creates the parser with a builder factory
     *
     * @param factory The BmapPacket.BmapPacketBuilderFactory factory that this object wraps.
     * @param eventPoster The event poster that generated event are posted to
     * @param bmapIdentifier The identifier of the connected device
     * @param isBleParser True if this is a BLE parser
     */
    protected BaseBmapPacketParser(BmapPacket.BmapPacketBuilderFactory factory,
                                   String bmapIdentifier,
                                   boolean isBleParser,
                                   EventBusManager.EventPoster eventPoster) {
        this.factory = factory;
        // The cache holds at most one pending event per event class; a second put for the same
        // class replaces the first.
        this.preppedEventCache = new HashMap<>(5);
        this.bmapIdentifier = bmapIdentifier;
        this.isBleParser = isBleParser;
        this.eventPoster = eventPoster;

    }

    /**
     * Gets the bmap identifier.
     *
     * @return The bmap identifier.
     */
    protected final String getBmapIdentifier() {
        return bmapIdentifier;
    }

    /**
     * Gets the connected device that backs this bmap interface.
     *
     * @return The connected device that backs this bmap interface.
     */
    protected final ConnectedBoseDevice getConnectedBoseDevice() {
        return ConnectionsManager.getConnectedDevice(bmapIdentifier);
    }

    /**
     * Puts a BmapEvent into the cache of events holding on delivery.
     *
     * @param key        The BmapEvent's class.
     * @param bmapEvent The BmapEvent waiting to be sent.
     */
    protected void putEvent(Class key, BmapEvent bmapEvent) {
        preppedEventCache.put(key, bmapEvent);
    }

    /**
     * Gets a BmapEvent from the cache and returns it or returns null if one is not there.
     *
     * @param key The BmapEvent's class.
     * @return A BmapEvent from the cache that was being held or null if no BmapEvent is being held.
     */
    protected BmapEvent getEvent(Class key) {
        return preppedEventCache.get(key);
    }

    /**
     * Logs the invalid function (used as the invalid method of performing a function) and the
     * invalid operation.
     *
     * @param function  The function value
     * @param operation The operation value
     */
    protected void logBadOp(int function, int operation) {
        BmapLog.get().log(BmapLog.Level.DEBUG, "An invalid operation (%d) found for the '%d' function", operation, function);
    }

    /**
     * Logs the invalid function and the operation.
     *
     * @param function  The function value
     * @param operation The operation value
     */
    protected void logBadFunction(int function, int operation) {
        BmapLog.get().log(BmapLog.Level.DEBUG, "An invalid function (%d) found with operation (%d)", function, operation);
    }

    /**
     * Logs an exception or a throwable that has occurred
     *
     * @param throwable The throwable/exception that has occurred
     */
    protected void logException(Throwable throwable) {
        BmapLog.get().log(BmapLog.Level.INFO, throwable, "A throwable has been logged");
    }

    /**
     * Logs an invalid payload length found in a bmap packet.
     *
     * @param bmapPacket The bmap packet with an invalid payload length.
     */
    protected void logInvalidPayloadLength(BmapPacket bmapPacket) {
        logInvalidPayloadLength(bmapPacket.getFunction(), bmapPacket.getOperator(), bmapPacket.getDataPayload());
    }

    /**
     * Logs an invalid payload length found in a bmap packet.
     *
     * @param function The BMAP bmap packet function.
     * @param operation The BMAP bmap packet operation.
     * @param payload The data payload.
     */
    protected void logInvalidPayloadLength(int function, int operation, byte[] payload) {
        BmapLog.get().log(BmapLog.Level.DEBUG,
                "An invalid payload length found for the '%d' function with operator (%d) - payload: %s",
                function, operation, ByteUtils.toHexString(payload));
    }

    /**
     * Posts a successful event to a subscriber of a single.
     *
     * @param emitter       The emitter that should emit the value.
     * @param bmapEvent    The bmap event to post.
     * @param actionDestroy The action that destroys the single's references.
     */
    protected <T> void postOnNextToSingle(PublishSubject<T> emitter,
                                          T bmapEvent,
                                          Actionable1<PublishSubject<T>> actionDestroy) {
        // The destroy action runs even when the emitter is null, so references are always
        // released.
        if (emitter != null)
            emitter.onNext(bmapEvent);

        actionDestroy.perform(null);
    }

    /**
     * Posts a successful value to a subscriber of a relay.
     *
     * @param bmapEvent     The bmap event to accept by the relay
     * @param relaySelector the relay selector function
     */
    protected <T> void postAcceptToRelay(T bmapEvent,
                                         Functioned1<ConnectedBoseDevice, BehaviorRelay<T>> relaySelector) {

        ConnectedBoseDevice connectedBoseDevice = getConnectedBoseDevice();

        // With no connected device the value is dropped silently and the relay selector is never
        // called.
        if (connectedBoseDevice != null)
            relaySelector.perform(connectedBoseDevice).accept(bmapEvent);

    }

    /**
     * Posts a successful event to a subscriber of a completable.
     *
     * @param emitter       The emitter that should emit the value.
     * @param actionDestroy The action that destroys the completable's references.
     */
    protected <T> void postToCompletable(PublishSubject emitter,
                                         Actionable1<PublishSubject<T>> actionDestroy) {

        if (emitter != null)
            emitter.onCompleted();

        actionDestroy.perform(null);
    }

    /**
     * Posts a completable and a value event to a subscriber of an observable.
     *
     * @param emitter       The emitter that should emit the value and complete.
     * @param bmapEvent    The bmap event to post.
     * @param actionDestroy The action that destroys the single's references.
     */
    protected <T> void postAndCompleteObservable(PublishSubject<T> emitter,
                                                 T bmapEvent,
                                                 Actionable1<PublishSubject<T>> actionDestroy) {

        // onNext comes before onCompleted; reversing them would make subscribers miss the value.
        if (emitter != null) {
            emitter.onNext(bmapEvent);
            emitter.onCompleted();
        }

        actionDestroy.perform(null);
    }

    /**
     * Posts an error event to a subscriber of a single.
     *
     * @param emitter       The emitter that should emit the error value.
     * @param errorPacket   The error packet.
     * @param actionDestroy The action that destroys the single's references.
     */
    protected <T> void postError(PublishSubject<T> emitter,
                                 BmapPacket errorPacket,
                                 Actionable1<PublishSubject<T>> actionDestroy) {

        if (emitter != null)
            emitter.onError(parseErrorCode(errorPacket));

        actionDestroy.perform(null);
    }

    /**
     * Posts an error event to a subscriber of a single.
     *
     * @param emitter       The emitter that should emit the error value.
     * @param throwable     The throwable causing the issue.
     * @param actionDestroy The action that destroys the single's references.
     */
    protected <T> void postError(PublishSubject<T> emitter,
                                 Throwable throwable,
                                 Actionable1<PublishSubject<T>> actionDestroy) {

        if (emitter != null)
            emitter.onError(throwable);

        actionDestroy.perform(null);
    }

    /**
     * Posts the send bmap packet event, or sends the packet directly over BLE when
     * the device is connected over BLE only.
     *
     * @param sendBmapEvent The event with the bmap packet to send
     */
    protected void postSendBmapEvent(SendBmapPacketEvent sendBmapEvent) {
        // Packets go straight to the BLE device only when BLE is connected, SPP is not and a BLE
        // device exists; every other case, including a missing manager, posts to the bus.
        ConnectedDeviceManager connectedDeviceManager = ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);
        // If there is no BLE-only connection with a BLE device, then post
        if (connectedDeviceManager == null || !connectedDeviceManager.isBleConnected() || connectedDeviceManager.isSppConnected() || connectedDeviceManager.getBleBoseDevice() == null) {
            eventPoster.postSendBmapEvent(bmapIdentifier, sendBmapEvent);
        }
        // ... else send the packet over BLE
        else
            connectedDeviceManager.getBleBoseDevice().sendBmapPacket(sendBmapEvent.getBmapPacket());
    }

    /**
     * Posts the event to the EventBus, attaching the connected device to unsealed external events.
     *
     * @param event The event to post
     * @param priority The priority of the event
     */
    protected void postEvent(BmapEvent event, int priority) {
        ConnectedBoseDevice device = getConnectedBoseDevice();
        if (event instanceof BaseExternalEvent) {
            BaseExternalEvent externalEvent = (BaseExternalEvent) event;

            // Sealing happens once, so an event posted again keeps the device it was first given.
            if (!externalEvent.isSealed()) {
                externalEvent.setDevice(device);
                externalEvent.seal();
            }
        }
        eventPoster.postEvent(bmapIdentifier, event, priority);
    }

    protected void postConnectedEvent(BmapEvent event, int priority) {
        ConnectedBoseDevice device = getConnectedBoseDevice();
        if (event instanceof BaseExternalEvent) {
            BaseExternalEvent externalEvent = (BaseExternalEvent) event;

            if (!externalEvent.isSealed()) {
                externalEvent.setDevice(device);
                externalEvent.seal();
            }
        }
        // Unlike postEvent, this goes to the main bus and is not keyed by bmapIdentifier.
        eventPoster.postEventToMainBus(event, priority);
    }

    /**
     * Posts an event to the event bus that this class uses.
     *
     * @param event        The event to send to the event bus.
     * @param highPriority True if this event should have a higher priority on the event bus.
     */
    @Deprecated
    protected void postEvent(BmapEvent event, boolean highPriority) {
        // True maps to priority 4 and false to 1, the same default that postEvent(event) uses.
        postEvent(event, highPriority ? 4 : 1);
    }

    /**
     * Posts an event to the event bus that this class uses.
     *
     * @param event        The event to send to the event bus.
     */
    protected void postEvent(BmapEvent event) {
        postEvent(event, 1);
    }

    /**
     * Returns a range of values from an array safely by ensuring the array exists and to and from
     * indexes are within the range of the array.
     *
     * @param array The byte array.
     * @param from  The from position (inclusive)
     * @param to    The to position (exclusive)
     * @return The byte array range.
     */
    protected byte[] copyOfRange(byte[] array, int from, int to) {

        // If the array is null or empty or if the range starts past its end
        if (array == null || array.length == 0 || ((array.length - 1) < (from)))
            return new byte[0];

        // The end is clamped to the array length, e.g. an array of 5 with from 2 and to 10 copies
        // bytes 2 to 4; a from that is negative is not guarded.
        return Arrays.copyOfRange(array, from, ((to - from) > (array.length - from)) ? array.length : to);
    }

    /**
     * Returns the camelCase version of the enum's string.
     *
     * @param e The enum in question.
     * @return The enum name in camel case.
     */
    protected static String getEnumName(Enum<?> e) {
        return (String) StringUtils.camelCase(StringUtils.toEnumString(e), '_', true);
    }

    @Override
    public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
        return factory.getFunctionBlock();
    }

    /**
     * This attempts to parse out the error code and translate it to an exception and return it.
     *
     * @param errorPacket The error packet.
     * @return An exception/throwable that will represent the error in the bmap packet.
     */
    private Exception parseErrorCode(BmapPacket errorPacket) {
        // Get the error code
        BmapPacket.ERROR error = errorPacket.getErrorCode();

        // Build the error message
        String errorMessage = getErrorMessage(errorPacket, error);

        // If the error code is null
        if (error == null) {
            // A packet without a recognised error code still produces an exception, so the
            // subscriber always gets an error.
            return new IllegalStateException(errorMessage);
        }

        switch (error) {
            case FBLOCK_SPECIFIC:
                // Subclasses override parseFunctionBlockSpecificError to give block-specific
                // errors; the base returns a generic message.
                return parseFunctionBlockSpecificError(errorPacket);
            case FBLOCK_NOT_SUPP:
            case FUNC_NOT_SUPP:
            case OP_NOT_SUPP:
                return new UnsupportedOperationException(errorMessage);
            default:
                return new IllegalStateException(errorMessage);
        }
    }

    /**
     * Parses an error from a function block specific error packet.
     *
     * @param errorPacket The error packet.
     * @return The exception representing the error.
     */
    protected Exception parseFunctionBlockSpecificError(BmapPacket errorPacket) {
        return new IllegalStateException(BmapPacket.ERROR.FBLOCK_SPECIFIC.getMessage());
    }

    /**
     * Gets the error message associated with the error packet and error code.
     *
     * @param errorPacket The error packet.
     * @param error       The error code enum
     * @return The error message from the packet error.
     */
    private String getErrorMessage(BmapPacket errorPacket, BmapPacket.ERROR error) {
        // Get the function block and function interfaces for the error message
        BmapPacket.FUNCTION_BLOCK functionBlock = BmapPacket.FUNCTION_BLOCK.getFunctionBlockByValue(errorPacket.getFunctionBlock());
        // With an unknown function block or function the message falls back to "Unknown function".
        Function function = null;
        if (functionBlock != null)
            function = functionBlock.getFunctionByValue(errorPacket.getFunction());

        // Creates an error message
        return (function != null ? function.name() : "Unknown function") + " error: " + (error != null ? error.getMessage() : "invalid error packet");
    }
}
