package app.device;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The map helpers the app calls by these names; each hands on to kotlin.collections.MapsKt.
 */
public final class MapUtils {
   private MapUtils() {
   }

   @SafeVarargs
   public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
      return MapsKt.mapOf(pairs);
   }

   public static <K, V> Map<K, V> emptyMap() {
      return MapsKt.emptyMap();
   }

   public static int mapCapacity(int expectedSize) {
      return MapsKt.mapCapacity(expectedSize);
   }
}
