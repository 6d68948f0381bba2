/*
 * Wraps a SynchronizedCloudProperties snapshot as an immutable BmapResponse. The constructor
 * rejects null, and equality, hashing and the string form all delegate to the wrapped properties,
 * so two responses match exactly when their properties objects do.
 */
package app.device;

import com.tellalin.bmap.model.cloud.SynchronizedCloudProperties;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CloudSynchronizeResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Public and final, but the properties object itself is held by reference, not copied.
     */
    @NotNull
    public final SynchronizedCloudProperties syncedProperties;

    public CloudSynchronizeResponse(@NotNull SynchronizedCloudProperties syncedProperties) {
        Intrinsics.checkNotNull(syncedProperties, "syncedProperties");
        this.syncedProperties = syncedProperties;
    }

    @Override
    public final boolean equals(Object object) {
        // Checks identity first, then type, then Intrinsics.areEqual on the properties, so the
        // outcome depends on SynchronizedCloudProperties.equals.
        if (this != object) {
            if (object instanceof CloudSynchronizeResponse) {
                CloudSynchronizeResponse response = (CloudSynchronizeResponse) object;
                if (Intrinsics.areEqual(this.syncedProperties, response.syncedProperties)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SynchronizedCloudProperties syncedProperties = this.syncedProperties;
        if (syncedProperties != null) {
            return syncedProperties.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "CloudSynchronizeResultResponse(syncedProperties=" + this.syncedProperties + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
