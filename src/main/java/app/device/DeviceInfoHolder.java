package app.device;

public final class DeviceInfoHolder {
   public final DeviceInfo info;

   /**
    * Wraps a non-null device info.
    */
   public DeviceInfoHolder(DeviceInfo info) {
      Preconditions.checkParameterNotNull(info, "info");
      this.info = info;
   }
}
