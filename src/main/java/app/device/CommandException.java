package app.device;

public class CommandException extends RuntimeException {
    /**
     * The message must be non-null; the cause may be null.
     */
    public CommandException(String str, Throwable th) {
        Preconditions.checkParameterIsNotNull(str, "message");
        super(str, th);
    }
}
