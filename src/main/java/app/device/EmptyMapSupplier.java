/*
 * Supplies an empty map of known devices each time it is invoked; the finder's public constructor
 * uses it so discovery starts with no known entries.
 */
package app.device;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyMapSupplier extends Lambda<Map<String, String>> implements Function0<Map<String, String>> {
   public static final EmptyMapSupplier INSTANCE = new EmptyMapSupplier();

   @Override
   public final Map<String, String> invoke() {
      return MapsKt.emptyMap();
   }

   EmptyMapSupplier() {
      super(0);
   }
}
