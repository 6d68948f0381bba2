/*
 * Classifies one device type against three fixed lists and one exclusion test. Each instance
 * builds its own copies of the lists, and each query is a membership check of the stored type.
 */
package app.device;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DeviceTypeGroups {
   public static final DeviceTypeGroups.defaultMarker defaultMarker = new DeviceTypeGroups.defaultMarker((byte)0);
   public final int deviceType;
   private final List<Integer> primaryGroup;
   private final List<Integer> secondaryGroup;
   private final List<Integer> tertiaryGroup;

   public DeviceTypeGroups(int deviceType) {
      this.deviceType = deviceType;
      // The primary list holds 1, 10, 13, 22 and 23. The secondary list (22, 23) and the tertiary
      // list (13, 10) are both subsets of it.
      this.primaryGroup = CollectionsKt.listOf(new Integer[]{1, 10, 13, 22, 23});
      this.secondaryGroup = CollectionsKt.listOf(new Integer[]{22, 23});
      this.tertiaryGroup = CollectionsKt.listOf(new Integer[]{13, 10});
   }

   public final boolean isInPrimaryGroup() {
      return this.primaryGroup.contains(this.deviceType);
   }

   public final boolean isInSecondaryGroup() {
      return this.secondaryGroup.contains(this.deviceType);
   }

   /**
    * Connections to the true-wireless types (10, 13) are retried after a failure or a return to the
    * foreground.
    */
   public final boolean isRetryable() {
      return this.tertiaryGroup.contains(this.deviceType);
   }

   public final boolean isUnlisted() {
      int type = this.deviceType;
      boolean unlisted;
      // True for every type except 1, 2, 10, 13, 22 and 23, so 11 gives true. Type 2 counts as
      // listed here although it is in none of the three lists.
      if (type != 2 && type != 1 && type != 10 && type != 13 && type != 22 && type != 23) {
         unlisted = true;
      } else {
         unlisted = false;
      }

      return unlisted;
   }

   public static final class defaultMarker {
      private defaultMarker() {
      }

      public defaultMarker(byte marker) {
         this();
      }
   }
}
