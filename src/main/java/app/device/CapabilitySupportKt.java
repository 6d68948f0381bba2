/*
 * Answers whether a capability list covers one type, or every type in a list, by scanning each
 * capability's getType value.
 */
package app.device;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CapabilitySupportKt {
   /**
    * Returns true at the first capability whose type equals the given one. An empty list gives
    * false.
    */
   public static final boolean supportsCapability(List<? extends Capability> capabilities, int type) {
      Intrinsics.checkNotNullParameter(capabilities, "$this$isSupported");
      for (Capability capability : capabilities) {
         if (capability.getType() == type) {
            return true;
         }
      }

      return false;
   }

   /**
    * Each requested type gets its own scan, so the cost grows with both list sizes. An empty type
    * list returns true.
    */
   public static final boolean supportsAllCapabilities(List<? extends Capability> capabilities, List<Integer> capabilityTypes) {
      Intrinsics.checkNotNullParameter(capabilities, "$this$isSupported");
      Intrinsics.checkNotNullParameter(capabilityTypes, "capabilityTypes");
      for (Number capabilityType : capabilityTypes) {
         if (!supportsCapability(capabilities, capabilityType.intValue())) {
            return false;
         }
      }

      return true;
   }
}
