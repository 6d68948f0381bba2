/*
 * Runs a device command once the device reports a capability list that covers all of the command's
 * function ids. A null device yields an empty Observable that completes with no values. Otherwise
 * CommandWhenConnected decides whether to wait for a connection before executing.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.Singles;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CommandExecutor {

  public static final <T> Observable<T> executeCommand(Device device,
      final DeviceCommand<T> command) {
    Intrinsics.checkNotNullParameter(command, "command");
    if (device == null) {
      Observable empty = Observable.empty();
      Intrinsics.checkNotNullExpressionValue(empty, "Observable.empty()");
      return (Observable<T>) empty;
    }

    // Because of take(1), only the first matching capability list triggers the command, so later
    // capability updates never run it again.
    Observable result = device.capabilities()
        .filter(new Predicate() {
          public final boolean test(Object value) {
            List list = (List) value;
            Intrinsics.checkNotNullParameter(list, "it");
            return CapabilitySupportKt.supportsAllCapabilities(list,
                command.getFunctionIds());
          }
        })
        .take(1L)
        .flatMap((Function) (new CommandWhenConnected(device, command)), false);
    Intrinsics.checkNotNullExpressionValue(result, "this.capabilities\n      \u2026          }\n            }");
    return (Observable<T>) result;
  }

}
