/*
 * Immutable value holder for a minute count and an AnalyticsResponse, with value equality over
 * both. The count is read through getMinutes, and the analytics object is a public field.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStandbyTimerResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    /**
     * Stored as given; the constructor applies no range check, so zero or negative counts are kept
     * unchanged.
     */
    private final int minutes;

    public final int getMinutes() {
        return this.minutes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsStandbyTimerResponse)) {
                SettingsStandbyTimerResponse settingsStandbyTimerResponse = (SettingsStandbyTimerResponse) other;
                if (!(this.minutes == settingsStandbyTimerResponse.minutes)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.analyticsResponse, settingsStandbyTimerResponse.analyticsResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // minutes times 31 plus the analytics hash, with int overflow wrapping; for example, 5
        // minutes contributes 155.
        int i = this.minutes * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        return i + (analyticsResponse != null ? analyticsResponse.hashCode() : 0);
    }

    public SettingsStandbyTimerResponse(int minutes, AnalyticsResponse analyticsResponse) {
        // Only the analytics argument is null-checked, since minutes is a primitive.
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.minutes = minutes;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsStandbyTimerResponse(minutes=" + this.minutes + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
