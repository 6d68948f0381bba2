/*
 * Immutable value holder for a SidetoneMode, a SupportedSidetoneModes object, an isPersisted flag
 * and an AnalyticsResponse, all public final fields. equals, hashCode and toString all cover the
 * four fields in constructor order. The constructor rejects null for the mode, the supported modes
 * and the analytics object.
 */
package app.device;

import com.tellalin.bmap.model.enums.SidetoneMode;
import com.tellalin.bmap.model.factories.SettingsPackets;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSidetoneResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    public final boolean isPersisted;
    public final SidetoneMode sidetoneMode;
    public final SettingsPackets.SupportedSidetoneModes supportedModes;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsSidetoneResponse)) {
                SettingsSidetoneResponse settingsSidetoneResponse = (SettingsSidetoneResponse) other;
                // Nested checks compare the mode, then the supported modes, then the flag, then
                // analytics. All four must match for true, and the order only decides which
                // comparison fails first.
                if (Intrinsics.areEqual(this.sidetoneMode, settingsSidetoneResponse.sidetoneMode)) {
                    if (Intrinsics.areEqual(this.supportedModes, settingsSidetoneResponse.supportedModes)) {
                        if (!(this.isPersisted == settingsSidetoneResponse.isPersisted)) {
                            return false;
                        }
                        if (Intrinsics.areEqual(this.analyticsResponse, settingsSidetoneResponse.analyticsResponse)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SidetoneMode sidetoneMode = this.sidetoneMode;
        int i = 0;
        // The fold follows the same order as equals: ((mode*31 + supported)*31 + persisted)*31 +
        // analytics, with isPersisted adding 1 or 0.
        int hashCode = (sidetoneMode != null ? sidetoneMode.hashCode() : 0) * 31;
        SettingsPackets.SupportedSidetoneModes supportedSidetoneModes = this.supportedModes;
        int hashCode2 = 0;
        if (supportedSidetoneModes != null) {
            hashCode2 = supportedSidetoneModes.hashCode();
        }
        hashCode = (hashCode + hashCode2) * 31;
        int persisted = this.isPersisted ? 1 : 0;

        hashCode = (hashCode + persisted) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i = analyticsResponse.hashCode();
        }

        return hashCode + i;
    }

    /**
     * The mode, supported modes and analytics are checked for null before any field is assigned,
     * so a failed check throws and no instance is produced.
     */
    public SettingsSidetoneResponse(SidetoneMode sidetoneMode, SettingsPackets.SupportedSidetoneModes supportedModes, boolean isPersisted, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(sidetoneMode, "sidetoneMode");
        Intrinsics.checkNotNullParameter(supportedModes, "supportedModes");
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.sidetoneMode = sidetoneMode;
        this.supportedModes = supportedModes;
        this.isPersisted = isPersisted;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order, which is also the order that equals and hashCode
        // use.
        return "SettingsSidetoneResponse(sidetoneMode=" + this.sidetoneMode + ", supportedModes=" + this.supportedModes + ", isPersisted=" + this.isPersisted + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
