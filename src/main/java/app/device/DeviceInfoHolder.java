/*
 * Wraps one DeviceInfo, checked non-null at construction, in a final public field.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoHolder {
   public final DeviceInfo info;

   public DeviceInfoHolder(DeviceInfo info) {
      Intrinsics.checkNotNullParameter(info, "info");
      this.info = info;
   }
}
