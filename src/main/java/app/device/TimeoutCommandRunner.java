package app.device;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs commands with a timeout and logs whether they failed or succeeded.
 */
public final class TimeoutCommandRunner implements CommandSequencer {
    @Override
    public final <T> Call<T> enqueue(DeviceCommand<T> command, UnaryFunction<? super DeviceCommand<T>, ? extends Call<T>> execute) {
        Preconditions.checkParameterIsNotNull(command, "command");
        Preconditions.checkParameterIsNotNull(execute, "execute");
        // Logging is chained after the timeout, so a command that runs out of time reaches the
        // failure logger with the TimeoutException from the fallback call.
        Call<T> call = execute.invoke(command).timeout(CommandSequencer.Defaults.getTimeoutMillis(), TimeUnit.MILLISECONDS, Call.error(new TimeoutException("Timed out execute " + command + " in " + CommandSequencer.Defaults.getTimeoutMillis() + " ms."))).doOnError(new TimeoutFailureLogger(command)).doOnSuccess(new SuccessLogger(command));
        Preconditions.checkExpressionValueIsNotNull(call, "execute.invoke(command)\n…%s succeeded\", command) }");
        return call;
    }

    @Override
    public final void addCloseUnusedListener(ConnectionSupplier<ChannelState> listener) {
        Preconditions.checkParameterIsNotNull(listener, "listener");
    }
}
