/*
 * Key selector used by DeviceManager's distinctUntilChanged. It turns a device list into a list of
 * (device, default discovery info) pairs, so two emissions count as equal only when both the
 * devices and their default infos match in order.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

final class DeviceListMapper<T, R>
  implements Function
{
  public static final DeviceListMapper INSTANCE = new DeviceListMapper();
  
  DeviceListMapper() {}
  
  @Override
  public final Object apply(Object deviceList)
  {
    List<ManagedDevice> devices = (List)deviceList;
    Intrinsics.checkNotNullParameter(devices, "devices");
    Iterable iterable = (Iterable)devices;
    // The list is presized to the input's size, or to 10 when the input is not a Collection.
    Collection collection = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (ManagedDevice device : (Iterable<ManagedDevice>)iterable)
    {
      collection.add(TuplesKt.to(device, device.discovery.defaultDeviceInfo()));
    }
    return (List)collection;
  }
}
