/*
 * Builds, once at class load, a case-insensitive map from device name to type and the reverse map
 * from type to name. It also looks up a product name from type and variant, and a category from
 * type. Both maps are shared static state that their getters return directly.
 */
package app.device;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class DeviceNames {
   /**
    * A single instance exists, though every lookup is static.
    */
   public static final DeviceNames instance = new DeviceNames();
   private static final SortedMap<String, Integer> deviceNameToType;
   private static final Map<Integer, String> deviceTypeToName;

   static {
      // The 24 names each map to a distinct type from 1 to 24, so the reverse map gets exactly one
      // entry per type.
      Map nameToType = MapsKt.mapOf(TuplesKt.to("eddie", 3), TuplesKt.to("gingerCheevers", 5), TuplesKt.to("professor", 4), TuplesKt.to("goodyear", 1), TuplesKt.to("riviera", 6), TuplesKt.to("rio", 2), TuplesKt.to("flipper", 7), TuplesKt.to("taylor", 8), TuplesKt.to("eddieClub", 9), TuplesKt.to("revel", 10), TuplesKt.to("revelPuppet", 11), TuplesKt.to("revelCase", 12), TuplesKt.to("ferrari", 16), TuplesKt.to("mclaren", 17), TuplesKt.to("lotus", 18), TuplesKt.to("linus", 19), TuplesKt.to("exeter", 20), TuplesKt.to("sandiego", 21), TuplesKt.to("lando", 13), TuplesKt.to("landoPuppet", 14), TuplesKt.to("landoCase", 15), TuplesKt.to("olivia", 22), TuplesKt.to("vedder", 23), TuplesKt.to("angus", 24));
      Comparator comparator = String.CASE_INSENSITIVE_ORDER;
      Intrinsics.checkNotNullExpressionValue(comparator, "java.lang.String.CASE_INSENSITIVE_ORDER");
      Intrinsics.checkNotNullParameter(nameToType, "$this$toSortedMap");
      Intrinsics.checkNotNullParameter(comparator, "comparator");
      // A TreeMap ordered by CASE_INSENSITIVE_ORDER makes lookups ignore case, so get("EDDIE")
      // finds 3. It also keeps the keys sorted alphabetically without regard to case.
      TreeMap sortedNames = new TreeMap(comparator);
      sortedNames.putAll(nameToType);
      deviceNameToType = sortedNames;
      Set<Map.Entry<String, Integer>> entries = deviceNameToType.entrySet();
      Intrinsics.checkNotNullExpressionValue(entries, "deviceNameToDeviceType.entries");
      Iterable<Map.Entry<String, Integer>> entryIterable = entries;
      // The capacity comes from Kotlin's mapCapacity of the entry count, with a floor of 16.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entryIterable, 10)), 16);
      LinkedHashMap<Integer, String> typeToName = new LinkedHashMap<>(capacity);

      // Reverse lookup: device type to device name.
      for (Map.Entry<String, Integer> entry : entryIterable) {
         // Entries arrive in sorted name order, so the reverse map iterates in that order. If two
         // names shared a type, the later name would win.
         typeToName.put(entry.getValue(), entry.getKey());
      }

      deviceTypeToName = typeToName;
   }

   private DeviceNames() {
   }

   public static SortedMap<String, Integer> getDeviceNameToType() {
      return deviceNameToType;
   }

   public static Map<Integer, String> getDeviceTypeToName() {
      return deviceTypeToName;
   }

   /**
    * Only types 22 and 23 have variant names. Type 22 with variant 1 gives the Tempo name. Type 23
    * with variant 1 or 2 gives Soprano or Tenor. Every other type or variant, including null,
    * gives the base name.
    */
   public static String getProductName(Integer deviceType, Integer variant) {
      if (deviceType != null && deviceType == 22) {
         if (variant == null || variant != 1) {
            return "Acme Frames";
         }

         return "Acme Frames Tempo";
      } else if (deviceType != null && deviceType == 23) {
         if (variant != null && variant == 1) {
            return "Acme Frames Soprano";
         } else {
            return variant != null && variant == 2 ? "Acme Frames Tenor" : "Acme Frames";
         }
      } else {
         return "Acme Frames";
      }
   }

   /**
    * Every type from 1 to 24 falls into category 2 or 6. Any other value, such as 0 or 25, gives
    * -1.
    */
   public static int getDeviceCategory(int deviceType) {
      switch (deviceType) {
         case 1:
         case 2:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 22:
         case 23:
            return 2;
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 19:
         case 20:
         case 21:
         case 24:
            return 6;
         default:
            return -1;
      }
   }
}
