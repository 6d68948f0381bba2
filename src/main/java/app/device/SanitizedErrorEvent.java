/*
 * Builds an analytics error event for a device with product attributes, an optional firmware
 * version and the error message, with a trailing MAC address in the message replaced by the device
 * name. The public constructor applies a mask that can drop the firmware version or the error,
 * then delegates to the private constructor. The private constructor resolves the variant,
 * rewrites the message and keeps only attributes that are not null.
 */
package app.device;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.BoseProductVariant;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.text.Regex;

public final class SanitizedErrorEvent extends DiscoveryEvent2 {
   public static final SanitizedErrorEvent.Companion Companion = new SanitizedErrorEvent.Companion((byte)0);
   // a trailing MAC address in an error message is replaced by the device name
   private static final Regex macAddressPattern = new Regex("((?i)[0-9A-F]{2}[:-]){5}([0-9A-F]{2})$");
   private final EventPayload payload = new EventPayload(new String[0], new Object[0]);

   private SanitizedErrorEvent(String eventName, DeviceInfo discoveryInfo, String firmwareVersion, Throwable error) {
      super(eventName, (byte)0);
      int deviceType = discoveryInfo.getDeviceType();
      Integer productId = discoveryInfo.getProductId();
      BoseProductId parentId = null;
      int productIdValue;
      if(productId != null) {
         productIdValue = productId.intValue();
      } else {
         // A missing product id is looked up as 0, the same as in the other error events.
         productIdValue = 0;
      }

      BoseProductVariant variant = ProductLookup.getVariant(deviceType, productIdValue);
      String sanitizedMessage;
      // With no error, or an error with no message, Message stays null and is filtered out below.
      if(error != null) {
         Regex pattern = macAddressPattern;
         String errorMessage = error.getMessage();
         if(errorMessage != null) {
            CharSequence text = (CharSequence)errorMessage;
            // Example: a message ending in six colon-separated hex pairs has those pairs replaced
            // by the device name; a MAC address in the middle of the message is kept, because the
            // pattern is anchored at the end.
            sanitizedMessage = pattern.replace(text, discoveryInfo.getName());
         } else {
            sanitizedMessage = null;
         }
      } else {
         sanitizedMessage = null;
      }

      DeviceNames deviceNames = DeviceNames.instance;
      // Firmware Version and Message join the shared product attributes; whichever is null is
      // dropped by the loop below.
      Map allAttributes = MapsKt.mapOf(new Pair[]{TuplesKt.to("Product GUID", discoveryInfo.getGuid()), TuplesKt.to("Product ID", variant != null && (parentId = variant.getParentId()) != null?parentId.getAnalyticsString():null), TuplesKt.to("Product Name", discoveryInfo.getName()), TuplesKt.to("Product Type", DeviceNames.getDeviceTypeToName().get(discoveryInfo.getDeviceType())), TuplesKt.to("Product Variant", variant != null?variant.getValue():null), TuplesKt.to("Firmware Version", firmwareVersion), TuplesKt.to("Message", sanitizedMessage)});
      Map presentAttributes = new LinkedHashMap();
      Iterator iterator = allAttributes.entrySet().iterator();

      // only attributes that have a value are reported
      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         boolean hasValue;
         if(entry.getValue() != null) {
            hasValue = true;
         } else {
            hasValue = false;
         }

         if(hasValue) {
            presentAttributes.put(entry.getKey(), entry.getValue());
         }
      }

      this.attributes = presentAttributes;
   }

   // bit 4 of the mask omits the firmware version, bit 8 omits the error
   public SanitizedErrorEvent(String eventName, DeviceInfo discoveryInfo, String firmwareVersion, Throwable error, int defaultsMask) {
      // Example: mask 12 sets both bits, so the event carries neither firmware version nor
      // message; mask 8 keeps the version but drops the error; mask 0 keeps both.
      this(eventName, discoveryInfo, (defaultsMask & 4) != 0 ? null : firmwareVersion, (defaultsMask & 8) != 0 ? null : error);
   }

   @Override
   public final EventPayload getPayload() {
      return this.payload;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
