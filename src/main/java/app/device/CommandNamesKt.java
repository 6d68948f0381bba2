/*
 * Gives a command's runtime simple class name, which serves as its label in log messages.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class CommandNamesKt {
    public static final String getCommandName(DeviceCommand<?> deviceCommand) {
        Intrinsics.checkParameterIsNotNull(deviceCommand, "$this$name");
        String simpleName = deviceCommand.getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        return simpleName;
    }
}
