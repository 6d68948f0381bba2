package app.device;

import io.reactivex.Completable;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the active device. The active device only becomes available when it exists in the
 * backing list of devices.
 */
public final class DeviceSelector {
  final Observable<List<Device>> foundDevices;

  private final LastUsedProductDatastore lastUsedProductDatastore;

  /**
   * The subject holding the ID of the active device. A device only becomes active when a device
   * with that ID can be found in foundDevices.
   */
  private final ValueSubject<DeviceOptional<String>> activeDeviceSubject;

  /**
   * The device backing the activeDeviceSubject. The activeDeviceSubject holds a device ID, so this
   * maps it to the actual device if found.
   */
  private final Observable<DeviceOptional<Device>> activeDevice;

  private final ConnectedValue<DeviceOptional<Device>> activeDeviceHolder;

  public DeviceSelector(Observable<List<Device>> foundDevices,
      LastUsedProductDatastore lastUsedProductDatastore) {

    Intrinsics.checkNotNullParameter(foundDevices, "foundDevices");
    Intrinsics.checkNotNullParameter(lastUsedProductDatastore, "lastUsedProductDatastore");

    this.foundDevices = foundDevices;
    this.lastUsedProductDatastore = lastUsedProductDatastore;

    // Starts without an active device.
    activeDeviceSubject = new ValueSubject<>(new DeviceOptional<>(null));
    // Each new ID switches to a fresh lookup in foundDevices, so a stale lookup for a previous ID
    // stops emitting once a new ID is set.
    Observable<DeviceOptional<Device>> activeDevices = activeDeviceSubject.asObservable()
        // Find the newly active device, if it exists.
        .switchMap(new Function<DeviceOptional<String>, Observable<DeviceOptional<Device>>>() {
          @Override
          public Observable<DeviceOptional<Device>> apply(DeviceOptional<String> id) {
            Intrinsics.checkNotNullParameter(id, "id");
            // The ID is matched against every new device list, so a device that appears after
            // being selected still becomes active.
            return DeviceSelector.this.foundDevices.map(new DeviceByIdFilter(id));
          }
        })
        .subscribeOn(Schedulers.computation())
        .doOnError(Functions.ERROR_CONSUMER)
        .distinctUntilChanged(Functions.identity());

    // The result is shared so every observer sees the same latest active device, rather than each
    // starting its own lookup.
    Intrinsics.checkNotNullExpressionValue(activeDevices, "activeDeviceSubject.upda\u2026  .distinctUntilChanged()");
    activeDevice = activeDevices.replay(1).refCount();
    activeDeviceHolder = new ConnectedValue<>(activeDevice);
  }

  /**
   * Set the active device. This will be reflected in "activeDevice" when the foundDevices
   * updates. If no matching device is found, the active device is empty.
   *
   * @param device The device to set active.
   */
  public void setActiveDevice(Device device) {
    // The ID is set before the product lookup, so the active device changes even when no last-used
    // product is stored.
    ProductCommHolder.getProductComm().info("setActiveDevice " + device);
    activeDeviceSubject.set(new DeviceOptional<>(device == null ? null : device.getGuid()));
    DeviceInfo selected = null;
    if (device != null) {
      DeviceDiscovery features = device.features();
      if (features != null) {
        // Remembers the device info with product id 10003 as the last used product.
        Iterator iterator = ((Iterable) features.deviceInfos).iterator();
        while (iterator.hasNext()) {
          DeviceInfo info = (DeviceInfo) iterator.next();
          // Only the first device info with product id 10003 is kept; when none matches, the
          // stored last-used product is left unchanged.
          if (info.getProductId() == 10003) {
            selected = info;
            break;
          }
        }
      }
    }
    if (selected != null) {
      lastUsedProductDatastore.setLastUsedProduct(selected);
    }
  }

  /**
   * Get the active device, bound to the given lifecycle.
   *
   * @return A lifecycle subject of the active device.
   */
  public Observable<DeviceOptional<Device>> observeActiveDevice(Completable lifecycle) {
    // Observers stop receiving updates when the given lifecycle ends.
    return RxTransformers.observeOnMainThread(activeDevice, lifecycle);
  }
}
