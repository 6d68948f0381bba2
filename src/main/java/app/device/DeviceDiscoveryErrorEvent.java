/*
 * Builds an event's attribute map from a discovered device. The product variant is resolved from
 * the device type and product id, and it supplies the Product ID and Product Variant values. A
 * throwable's message becomes the Message attribute after the MAC address substitution. The public
 * constructor takes a bit mask that replaces optional arguments with null before delegating to the
 * private one, and the event payload is always empty.
 */
package app.device;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.BoseProductVariant;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Analytics event describing a discovered device, with an optional GUID that falls back to the
 * device's own; attributes without a value are left out.
 */
public final class DeviceDiscoveryErrorEvent extends DiscoveryEvent2 {
    private final EventPayload eventData;
    public static final DeviceDiscoveryErrorEvent.DefaultsMarker defaultsMarker = new DeviceDiscoveryErrorEvent.DefaultsMarker((byte) 0);
    // MAC addresses at the end of an error message are replaced by the device name
    private static final Regex macAddressPattern = new Regex("((?i)[0-9A-F]{2}[:-]){5}([0-9A-F]{2})$");

    public static final class DefaultsMarker {
        private DefaultsMarker() {
        }

        public DefaultsMarker(byte b) {
            this();
        }
    }

    @Override
    public final EventPayload getEventData() {
        return this.eventData;
    }


    private DeviceDiscoveryErrorEvent(String eventName, DiscoveredDevice2 discoveryInfo, String guid, String firmwareVersion, Throwable throwable) {
        super(eventName, (byte) 0);
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
        int deviceType = discoveryInfo.getDeviceType();
        Integer productId = discoveryInfo.getProductId();
        // A missing product id is looked up as 0, so a device with no id still gets a variant
        // lookup.
        BoseProductVariant variant = ProductLookup.getVariant(deviceType, productId == null ? 0 : productId.intValue());
        String guid2;
        if (guid == null) {
            guid2 = discoveryInfo.getGuid();
        }else{
            guid2 = guid;
        }
        String cont1;
        // The assignment inside the condition reads the message only when a throwable exists. A
        // throwable whose message is null leaves the Message attribute out.
        if (throwable != null && (cont1 = throwable.getMessage()) != null) {
            cont1 = macAddressPattern.replace(cont1, discoveryInfo.getName());
        } else {
            cont1 = null;
        }
        // An unknown variant gives no parent id. The Product ID value is then null and is dropped
        // from the map below.
        BoseProductId parentId = (variant == null) ? null : variant.getParentId();
        String cont2 = ((parentId == null) ? null : parentId.getAnalyticsString());
        DeviceNames deviceNames = DeviceNames.instance;
        // Kotlin's mapOf keeps this pair order, and the LinkedHashMap copy keeps it as well. A
        // device type missing from getDeviceTypeToName gives a null Product Type, which is
        // dropped.
        Map allAttributes = MapsKt.mapOf(new Pair[]{ TuplesKt.to("Product GUID", guid2), TuplesKt.to("Product ID", cont2), TuplesKt.to("Product Name", discoveryInfo.getName()), TuplesKt.to("Product Type", DeviceNames.getDeviceTypeToName().get((discoveryInfo.getDeviceType()))), TuplesKt.to("Product Variant", (variant == null) ? null : variant.getValue()), TuplesKt.to("Firmware Version", firmwareVersion), TuplesKt.to("Message", cont1)});
        LinkedHashMap nonNullAttributes = new LinkedHashMap();
        for (final Map.Entry entry : (Set<Map.Entry>) allAttributes.entrySet()) {
            if (entry.getValue() != null) {
                nonNullAttributes.put(entry.getKey(), entry.getValue());
            }
        }
        // The inherited attributes field receives only the non-null entries. For example, with no
        // firmware version and no throwable, five attributes at most remain.
        this.attributes = (Map) nonNullAttributes;
        // The payload has no keys and no values, so all the data travels in attributes.
        this.eventData = new EventPayload(new String[0], new Object[0]);
    }


    public DeviceDiscoveryErrorEvent(String eventName, DiscoveredDevice2 discoveryInfo, String guid, String firmwareVersion, Throwable message, int defaultsMask) {
        // Mask bits 4, 8 and 16 null out guid, firmwareVersion and the throwable. For example,
        // mask 12 (4 | 8) keeps only the throwable, so the GUID falls back to the device's own and
        // Firmware Version is omitted.
        this(eventName, discoveryInfo, (defaultsMask & 4) == 0 ? guid : null, (defaultsMask & 8) == 0? firmwareVersion : null, (defaultsMask & 16) == 0 ? message : null);
    }

}
