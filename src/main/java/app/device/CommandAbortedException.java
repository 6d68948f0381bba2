package app.device;

public class CommandAbortedException extends RuntimeException {
    /**
     * The message must be non-null; the cause may be null.
     */
    public CommandAbortedException(String str, Throwable th) {
        super(str, th);
        Preconditions.checkParameterIsNotNull(str, "message");
    }
}
