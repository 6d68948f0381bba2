/*
 * Error step of one command attempt, attached by ExecuteOnConnection through onErrorResumeNext. It
 * logs the failure and sends an error event. It then either starts another attempt through
 * CommandRouter, with the new error prepended to the earlier ones, or fails with all the errors
 * combined.
 */
package app.device;

import java.util.Collection;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

final class ErrorRetryHandler<T, R> implements Function {
    final ExecuteOnConnection outer;
    final DeviceSession session;

    ErrorRetryHandler(ExecuteOnConnection aVar, DeviceSession deviceSession) {
        this.outer = aVar;
        this.session = deviceSession;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(th, "error");
        ProductCommHolder.getProductComm().error(th, "Error executing %s on %s", this.outer.command, this.session);
        CommandEventListener c = CommandRouter.getEventListener(this.outer.router);
        if (c != null) {
            c.onEvent(DiscoveryEventFactory.buildErrorEvent(CommandRouter.getDiscovery(this.outer.router), this.outer.command, th, this.session.connection));
        }
        // A retry needs the command to allow it, fewer than two earlier errors, and a retryable
        // error, which allows at most three attempts. The first failure has 0 earlier errors and
        // retries as attempt 1; the second has 1 and retries as attempt 2. The third has 2 and
        // ends with a composite of all three errors.
        if (this.outer.command.shouldRetry() && this.outer.previousErrors.size() < 2 && CommandRouter.isRetryableError(th, this.outer.command.isSingleton())) {
            ProductCommHolder.getProductComm().debug("Failed %s on %s due to %s, retrying %s", CommandNamesKt.getCommandName(this.outer.command), this.session.getClass().getSimpleName(), th.getClass().getSimpleName(), this.outer.previousErrors.size());
            // The failing connection is recorded with the mediator before the next connection
            // search.
            this.outer.router.mediator.recordFailure(this.session.connection, th);
            // The command's retry handler receives the error and the attempt number, which is one
            // more than the count of earlier errors.
            this.outer.command.getRetryHandler().invoke(th, this.outer.previousErrors.size() + 1);
            return (SingleSource) CommandRouter.performCommandAttempt(this.outer.router, this.outer.command, CollectionsKt.plus((Collection) CollectionsKt.listOf(th), (Iterable) this.outer.previousErrors));
        }
        ProductCommHolder.getProductComm().debug("Exception occurred, NOT retrying. cumulative: %d", this.outer.previousErrors.size());
        return (SingleSource) Single.error(CommandRouter.combineErrors(th, this.outer.previousErrors));
    }
}
