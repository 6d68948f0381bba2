/*
 * Immutable response holding a firmware version string. The constructor rejects null. equals and
 * hashCode use that string's own equality and hash, so two responses match when their text is
 * identical.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * HeartRate Firmware version status response.
 */
public final class HeartRateFirmwareVersionStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Non-null after construction; the text is kept as given, with no trimming or format check.
     */
    public final String version;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public HeartRateFirmwareVersionStatusResponse(String version) {
        // Throws, naming the parameter, when version is null; an empty string is accepted.
        Intrinsics.checkParameterIsNotNull(version, "version");
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Uses Intrinsics.areEqual, which relies on String.equals and is therefore
            // case-sensitive.
            return (other instanceof HeartRateFirmwareVersionStatusResponse) && Intrinsics.areEqual(this.version, ((HeartRateFirmwareVersionStatusResponse) other).version);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.version;
        // A null value would hash to 0, consistent with equals.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "HeartRateFirmwareVersionStatusResponse(version=" + this.version + ")";
    }
}
