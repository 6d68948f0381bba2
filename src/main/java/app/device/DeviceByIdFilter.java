/*
 * Maps a list of devices to the first device whose GUID, or any of whose device infos' GUIDs,
 * equals the wanted ID, wrapped in DeviceOptional. DeviceSelector applies it to each foundDevices
 * emission.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class DeviceByIdFilter<T, R> implements Function<T, R> {
  final DeviceOptional id;

  @Override public final Object apply(Object input) {
    List devices = (List) input;
    Intrinsics.checkNotNullParameter(devices, "devices");

    ProductCommHolder.getProductComm()
        .debug("Looking for device %s in all %s", id, devices);
    Iterator iterator = ((Iterable) devices).iterator();
    Object master;
    do {
      if (!iterator.hasNext()) {
        // Reaching the end with no match, including on an empty list, leaves master null, so the
        // result wraps null.
        master = null;
        break;
      }
      master = iterator.next();
      Device it = (Device) master;
      // The device's own GUID is checked first, and its device infos are scanned only when that
      // GUID differs.
      boolean isMatch = Intrinsics.areEqual(it.getGuid(), (String) id.getValue());
      if (!isMatch) {
        // Also match a device whose device infos contain the ID.
        Object found = null;
        for (Object guildInfo : it.features().deviceInfos) {
          DeviceInfo info = (DeviceInfo) guildInfo;
          boolean guidMatch;
          // A device info with a null GUID never matches, even when the wanted ID is also null.
          if (info.getGuid() != null) {
            guidMatch = Intrinsics.areEqual(info.getGuid(), (String) id.getValue());
          } else {
            guidMatch = false;
          }
          if (guidMatch) {
            found = guildInfo;
            break;
          }
        }
        isMatch = found != null;
      }
      if (isMatch) {
        break;
      }
    } while (true);
    return new DeviceOptional<>(master);
  }

  DeviceByIdFilter(DeviceOptional id) {
    this.id = id;
  }
}
