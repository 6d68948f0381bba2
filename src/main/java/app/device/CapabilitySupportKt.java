package app.device;

import java.util.List;

public final class CapabilitySupportKt {
   /**
    * True once any entry has the type; an empty list gives false.
    */
   public static final boolean supportsCapability(List<? extends Capability> capabilities, int type) {
      Preconditions.checkParameterNotNull(capabilities, "$this$isSupported");
      for (Capability capability : capabilities) {
         if (capability.getType() == type) {
            return true;
         }
      }

      return false;
   }

   /**
    * An empty list of types gives true; each type scans the full list, so the cost is the product
    * of both sizes.
    */
   public static final boolean supportsAllCapabilities(List<? extends Capability> capabilities, List<Integer> capabilityTypes) {
      Preconditions.checkParameterNotNull(capabilities, "$this$isSupported");
      Preconditions.checkParameterNotNull(capabilityTypes, "capabilityTypes");
      for (Number capabilityType : capabilityTypes) {
         if (!supportsCapability(capabilities, capabilityType.intValue())) {
            return false;
         }
      }

      return true;
   }
}
