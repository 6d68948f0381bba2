/*
 * Runs a command without queueing it. enqueue calls the supplied execute function on the command,
 * limits the resulting Single by the shared command timeout, and attaches loggers for failure and
 * success. The decorated Single is returned to the caller.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs commands with a timeout and logs whether they failed or succeeded.
 */
public final class TimeoutCommandRunner implements CommandSequencer {
    @Override
    public final <T> Single<T> enqueue(DeviceCommand<T> command, Function1<? super DeviceCommand<T>, ? extends Single<T>> execute) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intrinsics.checkParameterIsNotNull(execute, "execute");
        // On timeout, the upstream is disposed and the prebuilt error Single is subscribed
        // instead, so subscribers receive a TimeoutException. Because doOnError comes after
        // timeout, timeouts are logged as well. The message text, including the command's
        // toString, is built here at enqueue time.
        Single<T> call = execute.invoke(command).timeout(CommandSequencer.CommandSequencerCompanion.getCommandTimeout$productCommunication_productionRelease(), TimeUnit.MILLISECONDS, Single.error(new TimeoutException("Timed out execute " + command + " in " + CommandSequencer.CommandSequencerCompanion.getCommandTimeout$productCommunication_productionRelease() + " ms."))).doOnError(new TimeoutFailureLogger(command)).doOnSuccess(new SuccessLogger2(command));
        Intrinsics.checkExpressionValueIsNotNull(call, "execute.invoke(command)\n…%s succeeded\", command) }");
        return call;
    }

    @Override
    public final void addCloseUnusedListener(Function0<Unit> listener) {
        // Only checks the listener for null; no reference to it is kept.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
    }
}
