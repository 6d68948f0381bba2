/*
 * An Action that calls RemoveOnCompletion.invokeRemoval; ExecuteTask uses it as the
 * after-terminate hook of SingleDoAfterTerminate.
 */
package app.device;

import io.reactivex.functions.Action;

final class InvokeRemovalRunnable implements Action {
	final RemoveOnCompletion removal;

	@Override
	public final void run() {
		this.removal.invokeRemoval();
	}

	InvokeRemovalRunnable(RemoveOnCompletion removal) {
		this.removal = removal;
	}
}
