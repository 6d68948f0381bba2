package app.device;

public class CommandException extends RuntimeException {
    /**
     * The message must be non-null; the cause may be null.
     */
    public CommandException(String str, Throwable th) {
        super(str, th);
        Preconditions.checkParameterIsNotNull(str, "message");
    }
}
