package app.device;

// Queues the task and runs it once it reaches the head of the pending queue.
final class ExecuteTask<T, R> implements Function2 {
	final ConnectionExecutor connectionExecutor;
	final ConnectionSupplier task;

	@Override
	public final Object apply(Object it) {
		// Each apply gets a fresh holder, so each returned Completable enqueues its own entry.
		Ref.ObjectRef taskRef = new Ref.ObjectRef<>();
		taskRef.element = null;
		RemoveOnCompletion actionRunnable = new RemoveOnCompletion(this, taskRef);
		// The task is enqueued in doOnSubscribe, so nothing enters the queue until someone
		// subscribes.
		LifecycleSubject queue = ConnectionExecutor.getPendingQueue(connectionExecutor)
				.asObservable()
				.doOnSubscribe(new QueueEnqueuer(this, taskRef));
		// firstOrError takes the first emission in which this task is at the head. It errors if
		// the queue stream completes before that.
		Call call = RxSchedulers.filter(queue, new FirstMatchesTarget(taskRef))
				.firstOrError().flatMap(new ExecuteWithTimeout<>(taskRef));
		Action onAfterTerminate = new InvokeRemovalRunnable(actionRunnable);
		Objects2.requireNonNull(onAfterTerminate, "onAfterTerminate is null");
		// Removal is attached both after terminate and in doFinally, so the head is freed on
		// success, error and disposal.
		return Completable.onAssembly(new CompletableWrapper<>(call, onAfterTerminate))
				.doFinally(new FinallyRunnable(actionRunnable));
	}

	ExecuteTask(ConnectionExecutor connectionExecutor, ConnectionSupplier task) {
		this.connectionExecutor = connectionExecutor;
		this.task = task;
	}
}
