/*
 * Starts a device scan from the constructor and moves the navigator to its next step once the scan
 * settles. That happens either on the first discovery event or after a failure.
 */
package app.device;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class DiscoveryCoordinator {
  final BaseNavigator navigator;

  public DiscoveryCoordinator(DeviceSettings bluetoothDiscoveryManager,
                              BaseBluetoothActivity BaseBluetoothActivity1,
                              BaseNavigator BaseNavigator) {
    Intrinsics.checkParameterIsNotNull(bluetoothDiscoveryManager, "discoveryManager");
    Intrinsics.checkParameterIsNotNull(BaseBluetoothActivity1, "activity");
    Intrinsics.checkParameterIsNotNull(BaseNavigator, "navigator");
    this.navigator = BaseNavigator;
    // A single item is enough because of take(1). Example: with no event within 5 seconds, the
    // timeout error is logged and replaced with one Unit, so navigateNext still runs once.
    RxSchedulers.applySchedulers(bluetoothDiscoveryManager.scan(null), BaseBluetoothActivity1.activityLifecycle())
        .timeout(5, TimeUnit.SECONDS).take(1).map(DiscoveryEventMapper.INSTANCE)
        .onErrorResumeNext(DiscoveryErrorMapper.INSTANCE)
        .subscribe(new Consumer() {
      @Override
      public void accept(Object unit) {
        DiscoveryCoordinator.this.navigator.navigateNext();
      }
    });
  }
}
