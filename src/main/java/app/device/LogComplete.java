/*
 * A Consumer that logs a debug line when a queued command succeeds; ExecuteWithTimeout attaches it
 * with doOnSuccess.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class LogComplete<T> implements Consumer {
	public static final LogComplete INSTANCE = new LogComplete<>();

	@Override
	public final void accept(Object it) {
		ProductCommHolder.getProductComm().debug("completed Bluetooth connection command");
	}
}
