/*
 * Flat-map step used by CommandExecutor once capabilities match. Commands that do not require a
 * connection execute at once. Others wait for the first present value on the device's connected
 * stream and then execute through ConnectedCommandMapper.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class CommandWhenConnected<T, R> implements Function {
  final DeviceCommand command;
  final Device device;

  public final Object apply(Object it) {
    Intrinsics.checkNotNullParameter((List) it, "it");
    if (!this.command.isRequiresConnection()) {
      return this.device.execute(this.command).toObservable();
    } else {
      // Waits for the device to be connected before executing the command.
      Observable<DeviceOptional<PurchaseDetails>> connected = this.device.connectedDevice().connected;
      Intrinsics.checkNotNullExpressionValue(connected, "connected");
      // take(1) ensures that a later reconnect does not execute the same command a second time.
      return RxSchedulers.filterPresent((Observable) connected)
          .take(1L)
          .flatMap(new ConnectedCommandMapper(this), false);
    }
  }

  CommandWhenConnected(Device device, DeviceCommand command) {
    this.device = device;
    this.command = command;
  }
}
