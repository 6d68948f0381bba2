/*
 * Merges a fetched capability list with the current one. Entries are de-duplicated by type through
 * supportsCapability on the list built so far, and type 30613 is dropped from both lists when the
 * connection type is 10002.
 */
package app.device;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the capabilities fetched for a new connection type with the current list: the fetched
 * ones first, then each current one whose type was not fetched. Over BLE alone (10002) the
 * firmware update capability is dropped, as it needs SPP.
 */
final class StatusCombiner<T, R> implements Function {
    final List<Capability> currentCapabilities;
    final int connectionType;

    StatusCombiner(List<Capability> currentCapabilities, int connectionType) {
        this.currentCapabilities = currentCapabilities;
        this.connectionType = connectionType;
    }

    @Override
    public final Object apply(Object o) {
        List<Capability> fetched = (List<Capability>) o;
        Intrinsics.checkParameterIsNotNull(fetched, "capabilities");
        List<Capability> combined = new ArrayList<>();
        for (Capability capability : fetched) {
            // Duplicates within the fetched list are kept; only current entries are checked
            // against it.
            if (connectionType != 10002 || capability.getType() != 30613) {
                combined.add(capability);
            }
        }
        for (Capability capability : currentCapabilities) {
            // For connection 10001, fetched [type 1, type 2] with current [type 2, type 3] gives
            // [1, 2, 3], with the fetched type 2 winning. For 10002, a 30613 entry in either list
            // is left out.
            if (!CapabilitySupportKt.supportsCapability(combined, capability.getType())
                    && (connectionType != 10002 || capability.getType() != 30613)) {
                combined.add(capability);
            }
        }
        return combined;
    }
}
