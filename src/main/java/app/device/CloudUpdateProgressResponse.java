/*
 * Carries one CloudUpdateProgressStatus as a BmapResponse value. Construction fails fast on null;
 * equality and hashing defer to the status object, and toString embeds the status's own string
 * form. No decoder exists here, so callers build instances from a status that is already parsed.
 */
package app.device;

import com.tellalin.bmap.model.cloud.CloudUpdateProgressStatus;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CloudUpdateProgressResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final CloudUpdateProgressStatus cloudUpdateProgress;

    public CloudUpdateProgressResponse(@NotNull CloudUpdateProgressStatus cloudUpdateProgress) {
        Intrinsics.checkNotNull(cloudUpdateProgress, "cloudUpdateProgress");
        this.cloudUpdateProgress = cloudUpdateProgress;
    }

    @Override
    public final boolean equals(Object object) {
        // True for the same reference; otherwise only another CloudUpdateProgressResponse whose
        // status is equal under Intrinsics.areEqual matches.
        if (this != object) {
            if (object instanceof CloudUpdateProgressResponse) {
                CloudUpdateProgressResponse response = (CloudUpdateProgressResponse) object;
                if (Intrinsics.areEqual(this.cloudUpdateProgress, response.cloudUpdateProgress)) {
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
        // Returns the status's hash so that hashing agrees with equals.
        CloudUpdateProgressStatus cloudUpdateProgress = this.cloudUpdateProgress;
        if (cloudUpdateProgress != null) {
            return cloudUpdateProgress.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "CloudUpdateProgressStatusResponse(cloudUpdateProgress=" + this.cloudUpdateProgress + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
