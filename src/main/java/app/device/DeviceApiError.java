package app.device;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.BoseProductVariant;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

/**
 * Analytics event for a device API failure; same attributes as the connection error plus an error
 * title.
 */
public final class DeviceApiError extends DiscoveryEvent2 {
   public static final DeviceApiError.Companion Companion = new DeviceApiError.Companion((byte)0);
   private final EventPayload payload = new EventPayload(new String[0], new Object[0]);

   public DeviceApiError(DeviceInfo discoveryInfo, String connectionType, String errorTitle, String message) {
      super("Device API Error", (byte)0);
      ProductLookup lookup = ProductLookup.INSTANCE;
      int deviceType = discoveryInfo.getDeviceType();
      Integer productId = discoveryInfo.getProductId();
      BoseProductId parentId = null;
      int productIdValue;
      if(productId != null) {
         productIdValue = productId.intValue();
      } else {
         // A missing product id is looked up as 0 rather than skipping the variant lookup.
         productIdValue = 0;
      }

      BoseProductVariant variant = ProductLookup.getVariant(deviceType, productIdValue);
      DeviceNames deviceNames = DeviceNames.instance;
      // Any of these values may be null, including connection type, title and message; null ones
      // are dropped below.
      Map allAttributes = MapsKt.mapOf(new Pair[]{TuplesKt.to("Product GUID", discoveryInfo.getGuid()), TuplesKt.to("Product ID", variant != null && (parentId = variant.getParentId()) != null?parentId.getAnalyticsString():null), TuplesKt.to("Product Name", discoveryInfo.getName()), TuplesKt.to("Product Type", DeviceNames.getDeviceTypeToName().get(discoveryInfo.getDeviceType())), TuplesKt.to("Product Variant", variant != null?variant.getValue():null), TuplesKt.to("Connection Type", connectionType), TuplesKt.to("Error Title", errorTitle), TuplesKt.to("Message", message)});
      // Insertion order of the pairs is kept in the reported attributes.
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
