/*
 * Base class for analytics events: a fixed name plus a map of attributes that starts empty and is
 * replaced by subclasses. toString prints the name and the attributes for logging.
 */
package app.device;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An analytics event: its name and the attributes reported with it. Subclasses fill in the
 * attributes in their constructors, leaving out those without a value.
 */
public abstract class DiscoveryEvent2 {
    public final String eventName;
    /**
     * Starts as Kotlin's read-only empty map, so subclasses must assign a new map rather than add
     * entries to this one.
     */
    protected Map<String, Object> attributes = MapsKt.emptyMap();

    /**
     * The marker byte is ignored.
     */
    protected DiscoveryEvent2(String eventName, byte marker) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }

    public final Map<String, Object> getAttributes() {
        return attributes;
    }

    /** The extra payload sent with the event; subclasses override this or getPayload. */
    public EventPayload getEventData() {
        // By default this delegates to getPayload, which gives empty key and value arrays.
        return getPayload();
    }

    public EventPayload getPayload() {
        return new EventPayload(new String[0], new Object[0]);
    }

    @Override
    public String toString() {
        return eventName + " " + attributes;
    }
}
