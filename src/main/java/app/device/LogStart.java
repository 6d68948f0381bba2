/*
 * A Consumer that logs a debug line when a queued command is subscribed; ExecuteWithTimeout
 * attaches it with doOnSubscribe.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class LogStart<T> implements Consumer {
	public static final LogStart INSTANCE = new LogStart<>();

	@Override
	public final void accept(Object it) {
		ProductCommHolder.getProductComm().debug("executing Bluetooth connection command");
	}
}
