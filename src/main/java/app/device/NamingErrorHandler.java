/*
 * Shared, stateless Consumer that is passed as the onError callback of the naming-error
 * subscription; it only logs what reaches it.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class NamingErrorHandler<T> implements Consumer<Throwable> {
    public static final NamingErrorHandler INSTANCE = new NamingErrorHandler();

    NamingErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        AppLog.getLogger().error(th, "Impossible naming error! Should never happen.");
    }
}
