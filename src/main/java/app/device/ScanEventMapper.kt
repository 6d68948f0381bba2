package app.device

import io.reactivex.functions.Function

/**
 * Only the arrival of an event matters; its content is discarded.
 */
internal object ScanEventMapper :
    Function<DiscoveryInfo2, Unit> {
    override fun apply(discoveryInfo: DiscoveryInfo2): Unit {
        return Unit
    }

}
