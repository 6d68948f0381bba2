/*
 * An Action that calls RemoveOnCompletion.invokeRemoval; ExecuteTask installs it as the doFinally
 * hook.
 */
package app.device;

import io.reactivex.functions.Action;

final class FinallyRunnable implements Action {
	final RemoveOnCompletion removal;

	@Override
	public final void run() {
		this.removal.invokeRemoval();
	}

	FinallyRunnable(RemoveOnCompletion removal) {
		this.removal = removal;
	}
}
