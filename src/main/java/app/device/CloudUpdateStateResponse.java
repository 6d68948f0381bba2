/*
 * Holds a CloudUpdateConfig inside an immutable BmapResponse; the constructor rejects null and the
 * value methods all delegate to that config, so equality reflects CloudUpdateConfig.equals. The
 * Companion carries no factory, so instances are made by direct construction.
 */
package app.device;

import com.tellalin.bmap.model.cloud.CloudUpdateConfig;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CloudUpdateStateResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Stored by reference; if the config were changed elsewhere, this response's equality and hash
     * would change with it.
     */
    @NotNull
    public final CloudUpdateConfig cloudUpdateConfig;

    public CloudUpdateStateResponse(@NotNull CloudUpdateConfig cloudUpdateConfig) {
        Intrinsics.checkNotNull(cloudUpdateConfig, "cloudUpdateConfig");
        this.cloudUpdateConfig = cloudUpdateConfig;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CloudUpdateStateResponse) {
                CloudUpdateStateResponse response = (CloudUpdateStateResponse) object;
                if (Intrinsics.areEqual(this.cloudUpdateConfig, response.cloudUpdateConfig)) {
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
        // Delegates to the config's hash; the zero fallback applies only to a null field.
        CloudUpdateConfig cloudUpdateConfig = this.cloudUpdateConfig;
        if (cloudUpdateConfig != null) {
            return cloudUpdateConfig.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "CloudUpdateStateStatusResponse(cloudUpdateConfig=" + this.cloudUpdateConfig + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
