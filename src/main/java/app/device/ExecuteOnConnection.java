/*
 * Runs one attempt of a command on the session the mediator picked. It logs, sends an "execute"
 * event, runs the command on the session's executor and bounds the run with a timeout. It then
 * routes success to CompletionNotifier and errors to ErrorRetryHandler. Those two classes and
 * NotificationLogger read router, command and previousErrors through their outer reference.
 */
package app.device;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ExecuteOnConnection<T, R> implements Function {
    final CommandRouter router;
    final DeviceCommand command;
    /**
     * Errors from earlier attempts of this command, newest first; the list is empty on the first
     * attempt.
     */
    final List previousErrors;

    @Override
    public final Object apply(Object obj) {
        DeviceSession deviceSession = (DeviceSession) obj;
        Intrinsics.checkParameterIsNotNull(deviceSession, "connection");
        ProductCommHolder.getProductComm().debug("Executing %s on %s", CommandNamesKt.getCommandName(this.command), deviceSession);
        CommandEventListener c = CommandRouter.getEventListener(this.router);
        if (c != null) {
            c.onEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(this.router), "execute", this.command, deviceSession.connection, 16));
        }
        // NotificationLogger sits before the timeout, so it logs only outcomes of the execution
        // itself.
        Single call = this.command.execute(deviceSession.executor).doOnEvent((BiConsumer) new NotificationLogger(this));
        // A run not finished within 60 seconds fails with a TimeoutException, which
        // isRetryableError treats according to the command's singleton flag. Success passes
        // through CompletionNotifier, and any error, including that timeout, goes to
        // ErrorRetryHandler.
        return call.timeout(60000L, TimeUnit.MILLISECONDS, (SingleSource) Single.error((Throwable) new TimeoutException("Timed out execute " + this.command + " in " + ((long) 60000) + " ms."))).map((Function) new CompletionNotifier(this, deviceSession)).onErrorResumeNext((Function) new ErrorRetryHandler(this, deviceSession));
    }

    ExecuteOnConnection(CommandRouter bVar, DeviceCommand deviceCommand, List list) {
        this.router = bVar;
        this.command = deviceCommand;
        this.previousErrors = list;
    }
}
