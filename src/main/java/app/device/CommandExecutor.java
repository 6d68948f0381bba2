package app.device;

import java.util.List;

public final class CommandExecutor {

  /**
   * A null device yields an empty stream, without error.
   */
  public static final <T> LifecycleSubject<T> executeCommand(Device device,
      final DeviceCommand<T> command) {
    Preconditions.checkNotNullParameter(command, "command");
    if (device == null) {
      LifecycleSubject empty = Singles.onAssembly(EmptyValues.INSTANCE);
      Preconditions.checkNotNullExpression(empty, "Observable.empty()");
      return (LifecycleSubject<T>) empty;
    }

    LifecycleSubject result = device.capabilities()
        .filter(new Predicate() {
          public final boolean test(Object value) {
            List list = (List) value;
            Preconditions.checkNotNullParameter(list, "it");
            return CapabilitySupportKt.supportsAllCapabilities(list,
                command.requiredCapabilities());
          }
        })
        .take(1L)
        .flatMap((Function2) (new CommandWhenConnected(device, command)), false);
    Preconditions.checkNotNullExpression(result, "this.capabilities\n      \u2026          }\n            }");
    return (LifecycleSubject<T>) result;
  }

}
