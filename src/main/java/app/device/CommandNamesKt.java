package app.device;

import app.device.com_2;

public final class CommandNamesKt {
    /**
     * The command's simple class name, used in logs and events.
     */
    public static final String getCommandName(DeviceCommand<?> deviceCommand) {
        com_2.e(deviceCommand, "$this$name");
        String simpleName = deviceCommand.getClass().getSimpleName();
        com_2.d(simpleName, "this.javaClass.simpleName");
        return simpleName;
    }
}
