package app.device;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * The map-entry builders the app calls by these names; each hands on to kotlin.TuplesKt.to.
 */
public final class MapEntries {
   private MapEntries() {
   }

   public static <A, B> Pair<A, B> pair(A first, B second) {
      return TuplesKt.to(first, second);
   }

   public static <A, B> Pair<A, B> pairOf(A first, B second) {
      return TuplesKt.to(first, second);
   }

   public static <A, B> Pair<A, B> of(A first, B second) {
      return TuplesKt.to(first, second);
   }
}
