/*
 * Subscribing triggers QueueEnqueuer, which adds the task to the executor's shared queue.
 * FirstMatchesTarget then filters queue snapshots until this task is first, ExecuteWithTimeout
 * runs it, and RemoveOnCompletion takes it out again afterwards.
 */
package app.device;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

// Queues the task and runs it once it reaches the head of the pending queue.
final class ExecuteTask<T, R> implements Function {
	final ConnectionExecutor connectionExecutor;
	final Function0 task;

	@Override
	public final Object apply(Object it) {
		// taskRef stays null until subscription; QueueEnqueuer sets it, and a value that is
		// already set is how a second subscription is detected.
		Ref.ObjectRef taskRef = new Ref.ObjectRef<>();
		taskRef.element = null;
		RemoveOnCompletion actionRunnable = new RemoveOnCompletion(this, taskRef);
		Observable queue = ConnectionExecutor.getPendingQueue(connectionExecutor)
				.asObservable()
				.doOnSubscribe(new QueueEnqueuer(this, taskRef));
		// firstOrError takes the first snapshot in which this task is the head; later snapshots
		// are ignored.
		Single call = RxSchedulers.filter(queue, new FirstMatchesTarget(taskRef))
				.firstOrError().flatMap(new ExecuteWithTimeout<>(taskRef));
		Action onAfterTerminate = new InvokeRemovalRunnable(actionRunnable);
		ObjectHelper.requireNonNull(onAfterTerminate, "onAfterTerminate is null");
		// Removal runs both after terminate and in doFinally; doFinally also fires on disposal, so
		// a cancelled wait or run still leaves the queue.
		return RxJavaPlugins.onAssembly(new SingleDoAfterTerminate<>(call, onAfterTerminate))
				.doFinally(new FinallyRunnable(actionRunnable));
	}

	ExecuteTask(ConnectionExecutor connectionExecutor, Function0 task) {
		this.connectionExecutor = connectionExecutor;
		this.task = task;
	}
}
