/*
 * Logs the status request's error at debug level and yields Unit, turning the failure into a
 * normal value.
 */
package app.device

import io.reactivex.functions.Function

internal object UnsetPairableErrorLogger :
    Function<Throwable, Unit> {
    override fun apply(error: Throwable): Unit {
        AppLog.getLogger().debug(error, "Error when executing UnsetBluetoothPairable()")
        return Unit
    }

}
