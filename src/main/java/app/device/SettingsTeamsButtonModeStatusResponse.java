/*
 * Immutable value holder pairing a TeamsButtonMode with an AnalyticsResponse, with equals,
 * hashCode and toString over both. The mode is private and read through getTeamsButtonMode, while
 * the analytics object is a public field. The constructor rejects null for either argument, so
 * both are set on every constructed instance.
 */
package app.device;

import com.tellalin.bmap.model.enums.TeamsButtonMode;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsTeamsButtonModeStatusResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    private final TeamsButtonMode teamsButtonMode;

    public final TeamsButtonMode getTeamsButtonMode() {
        return this.teamsButtonMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsTeamsButtonModeStatusResponse)) {
                SettingsTeamsButtonModeStatusResponse settingsTeamsButtonModeStatusResponse = (SettingsTeamsButtonModeStatusResponse) other;
                // The mode is compared before analytics, and both must match. Intrinsics.areEqual
                // falls through to the mode's own equals when it is non-null.
                if (Intrinsics.areEqual(this.teamsButtonMode, settingsTeamsButtonModeStatusResponse.teamsButtonMode)) {
                    if (Intrinsics.areEqual(this.analyticsResponse, settingsTeamsButtonModeStatusResponse.analyticsResponse)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TeamsButtonMode teamsButtonMode = this.teamsButtonMode;
        int i = 0;

        int hashCode = 0;

        if (teamsButtonMode != null) {
            hashCode = teamsButtonMode.hashCode();
        }

        // The mode hash times 31 plus the analytics hash, in the same order as equals, so equal
        // responses hash alike. For constructed instances neither field is null, so the 0 branches
        // are not taken.
        int i2 = hashCode * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i = analyticsResponse.hashCode();
        }

        return i2 + i;
    }

    /**
     * Both checks run before assignment, so a null argument fails construction without producing
     * an instance.
     */
    public SettingsTeamsButtonModeStatusResponse(TeamsButtonMode teamsButtonMode, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(teamsButtonMode, "teamsButtonMode");
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.teamsButtonMode = teamsButtonMode;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsTeamsButtonModeStatusResponse(teamsButtonMode=" + this.teamsButtonMode + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
