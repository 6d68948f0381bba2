/*
 * Paired-device source returned by Features. It always emits an empty list at once, unlike
 * AudioControl's three-device list.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;

public final class SinkDeviceListSource implements PairedDeviceSource2 {
    SinkDeviceListSource() {
    }

    @Override
    public final Single<List<PairedDevice2>> getPairedDevices() {
        Single single = Single.just((List)CollectionsKt.emptyList());
        return single;
    }
}
