/*
 * Builds the Capable Connection Error analytics event for a device and a connection attempt. The
 * constructor looks up the product variant from the device type and product id, gathers product,
 * connection type and message attributes into a map, and stores only the entries whose value is
 * not null.
 */
package app.device;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.BoseProductVariant;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CapableConnectionError extends DiscoveryEvent2 {
   public static final CapableConnectionError.Companion Companion = new CapableConnectionError.Companion((byte)0);
   private final EventPayload payload = new EventPayload(new String[0], new Object[0]);

   public CapableConnectionError(DeviceInfo discoveryInfo, String connectionType, String message) {
      super("Capable Connection Error", (byte)0);
      ProductLookup lookup = ProductLookup.INSTANCE;
      int deviceType = discoveryInfo.getDeviceType();
      Integer productId = discoveryInfo.getProductId();
      BoseProductId parentId = null;
      int productIdValue;
      // A device without a product id is looked up with id 0.
      if(productId != null) {
         productIdValue = productId.intValue();
      } else {
         productIdValue = 0;
      }

      BoseProductVariant variant = ProductLookup.getVariant(deviceType, productIdValue);
      DeviceNames deviceNames = DeviceNames.instance;
      // Product ID comes from the variant's parent id and Product Variant from the variant. Both
      // are null when no variant matches, and Product Type is null when the device type has no
      // name in the map.
      Map allAttributes = MapsKt.mapOf(new Pair[]{TuplesKt.to("Product GUID", discoveryInfo.getGuid()), TuplesKt.to("Product ID", variant != null && (parentId = variant.getParentId()) != null?parentId.getAnalyticsString():null), TuplesKt.to("Product Name", discoveryInfo.getName()), TuplesKt.to("Product Type", DeviceNames.getDeviceTypeToName().get(discoveryInfo.getDeviceType())), TuplesKt.to("Product Variant", variant != null?variant.getValue():null), TuplesKt.to("Connection Type", connectionType), TuplesKt.to("Message", message)});
      // Kotlin mapOf keeps pair order, and copying into a LinkedHashMap keeps that same order for
      // the reported attributes.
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

      // Example: with no matching variant and a null message, the result holds only GUID, name,
      // type and connection type, and only those that are themselves present.
      this.attributes = presentAttributes;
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
