/*
 * Immutable value holder pairing an enabled flag with an AnalyticsResponse, with equals, hashCode
 * and toString derived from both fields. The constructor rejects a null AnalyticsResponse, so
 * every instance carries one. Only the flag is read through an accessor; the analytics object is a
 * public final field.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsMotionInactivityAutoOffResponse implements BmapMarker {
    /**
     * Shared Companion instance; the nested class holds no state and its byte constructor argument
     * is ignored.
     */
    public static final Companion companion = new Companion((byte) 0);
    private final boolean isEnabled;
    public final AnalyticsResponse analyticsResponse;

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsMotionInactivityAutoOffResponse)) {
                SettingsMotionInactivityAutoOffResponse settingsMotionInactivityAutoOffResponse = (SettingsMotionInactivityAutoOffResponse) other;
                // The cheap primitive flag is compared first, and the analytics objects are
                // compared only when the flags match. Intrinsics.areEqual treats two nulls as
                // equal.
                if (!(this.isEnabled == settingsMotionInactivityAutoOffResponse.isEnabled)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.analyticsResponse, settingsMotionInactivityAutoOffResponse.analyticsResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.isEnabled ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // The flag contributes 31 or 0 before the analytics hash is added, e.g. true gives 31 +
        // analyticsResponse.hashCode().
        i *= 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        return i + (analyticsResponse != null ? analyticsResponse.hashCode() : 0);
    }

    public SettingsMotionInactivityAutoOffResponse(boolean isEnabled, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.isEnabled = isEnabled;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsMotionInactivityAutoOffResponse(isEnabled=" + this.isEnabled + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
