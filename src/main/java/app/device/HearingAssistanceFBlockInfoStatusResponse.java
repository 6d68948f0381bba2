/*
 * Immutable response wrapping a single Version. The constructor refuses null, and equality,
 * hashing and the text form all come from that one value.
 */
package app.device;

import com.tellalin.bmap.model.Version;
import kotlin.jvm.internal.Intrinsics;

/**
 * HearingAssistance f-block info status response.
 */
public final class HearingAssistanceFBlockInfoStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Always non-null once constructed, because the constructor checks it.
     */
    public final Version version;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HearingAssistanceFBlockInfoStatusResponse(Version version) {
        Intrinsics.checkParameterIsNotNull(version, "version");
        // Runs only after the null check above has passed, so a failed check leaves no half-built
        // object.
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Two responses are equal when they are the same object or when both are this class
            // and their versions are equal under Intrinsics.areEqual.
            return (other instanceof HearingAssistanceFBlockInfoStatusResponse) && Intrinsics.areEqual(this.version, ((HearingAssistanceFBlockInfoStatusResponse) other).version);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Version version = this.version;
        // A null version would hash to 0, matching equals, which treats two nulls as equal.
        if (version != null) {
            return version.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HearingAssistanceFBlockInfoStatusResponse(version=" + this.version + ")";
    }
}
