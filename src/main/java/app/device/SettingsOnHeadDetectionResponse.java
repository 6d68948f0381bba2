/*
 * Immutable value holder for one required isEnabled flag, three optional Boolean flags and a
 * required AnalyticsResponse, with equals, hashCode and toString covering all five fields. The
 * three Boolean flags may be null. Equality and hashing treat null as a third state distinct from
 * false. Only analyticsResponse is a public field; the flags are private.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOnHeadDetectionResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    /**
     * Nullable: null is kept as given and compares equal only to another null.
     */
    private final Boolean isAutoAnswerEnabled;
    private final Boolean isAutoPlayEnabled;
    private final Boolean isAutoTransparencyEnabled;
    private final boolean isEnabled;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsOnHeadDetectionResponse)) {
                SettingsOnHeadDetectionResponse settingsOnHeadDetectionResponse = (SettingsOnHeadDetectionResponse) other;
                // Checks run from the primitive flag through the three optional flags to the
                // analytics object and return false at the first mismatch. Intrinsics.areEqual
                // counts two nulls as equal, so a null flag never matches TRUE or FALSE.
                if (!(this.isEnabled == settingsOnHeadDetectionResponse.isEnabled)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.isAutoPlayEnabled, settingsOnHeadDetectionResponse.isAutoPlayEnabled)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.isAutoAnswerEnabled, settingsOnHeadDetectionResponse.isAutoAnswerEnabled)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.isAutoTransparencyEnabled, settingsOnHeadDetectionResponse.isAutoTransparencyEnabled)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.analyticsResponse, settingsOnHeadDetectionResponse.analyticsResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int enabled = (this.isEnabled) ? 1 : 0;
        if (enabled != 0) {
            enabled = 1;
        }

        // A standard 31-multiplier fold in the same field order as equals, so equal instances
        // produce equal hashes.
        int i = enabled * 31;

        Boolean autoPlay = this.isAutoPlayEnabled;
        int i2 = 0;

        int hashCode;

        // A null flag contributes 0, while Boolean.hashCode gives 1231 for TRUE and 1237 for
        // FALSE, so null and false hash differently.
        if (autoPlay != null) {
            hashCode = autoPlay.hashCode();
        } else {
            hashCode = 0;
        }

        i = (i + hashCode) * 31;
        Boolean autoAnswer = this.isAutoAnswerEnabled;
        int hashCode2 = 0;
        if (autoAnswer != null) {
            hashCode2 = autoAnswer.hashCode();
        }

        i = (i + hashCode2) * 31;
        Boolean autoTransparency = this.isAutoTransparencyEnabled;
        int hashCode3 = 0;

        if (autoTransparency != null) {
            hashCode3 = autoTransparency.hashCode();
        }

        i = (i + hashCode3) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i2 = analyticsResponse.hashCode();
        }

        return i + i2;
    }

    /**
     * Only analyticsResponse is checked for null; the three Boolean flags may legitimately be
     * null.
     */
    public SettingsOnHeadDetectionResponse(boolean isEnabled, Boolean isAutoPlayEnabled, Boolean isAutoAnswerEnabled, Boolean isAutoTransparencyEnabled, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.isEnabled = isEnabled;
        this.isAutoPlayEnabled = isAutoPlayEnabled;
        this.isAutoAnswerEnabled = isAutoAnswerEnabled;
        this.isAutoTransparencyEnabled = isAutoTransparencyEnabled;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsOnHeadDetectionResponse(isEnabled=" + this.isEnabled + ", isAutoPlayEnabled=" + this.isAutoPlayEnabled + ", isAutoAnswerEnabled=" + this.isAutoAnswerEnabled + ", isAutoTransparencyEnabled=" + this.isAutoTransparencyEnabled + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
