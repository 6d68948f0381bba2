/*
 * Unchecked command failure; a null message is rejected after super runs, while a null cause is
 * allowed.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public class CommandException extends RuntimeException {
    public CommandException(String str, Throwable th) {
        super(str, th);
        Intrinsics.checkParameterIsNotNull(str, "message");
    }
}
