/*
 * Immutable snapshot of voice-assistant status: the selected VoicePersonalAssistant, a connection
 * flag, a VpaPackets.SupportedVpas value and an AnalyticsResponse. The three object fields are
 * null-checked once in the constructor and are final afterwards. equals and hashCode both walk the
 * four fields in declaration order, which keeps equal instances hashing equally; a field added
 * later must go into both.
 */
package app.device;

import com.tellalin.bmap.model.enums.VoicePersonalAssistant;
import com.tellalin.bmap.model.factories.VpaPackets;
import kotlin.jvm.internal.Intrinsics;

public final class SupportedVpaResponse implements app.device.BmapResponse {
    public final VoicePersonalAssistant selectedVpa;
    public final boolean isConnected;
    public final VpaPackets.SupportedVpas supportedVpas;
    public final AnalyticsResponse analyticsResponse;
    public static final app.device.SupportedVpaResponse.Factory Companion = new app.device.SupportedVpaResponse.Factory();

    /**
     * isConnected may take either value freely, while a null for any object argument throws before
     * any field is assigned.
     */
    public SupportedVpaResponse(
        VoicePersonalAssistant selectedVpa,
        boolean isConnected,
        VpaPackets.SupportedVpas supportedVpas,
        AnalyticsResponse analyticsResponse
    ) {
        Intrinsics
            .checkNotNull(selectedVpa, "selectedVpa");
        Intrinsics
            .checkNotNull(supportedVpas, "supportedVpas");
        Intrinsics
            .checkNotNull(analyticsResponse, "analyticsResponse");
        this.selectedVpa = selectedVpa;
        this.isConnected = isConnected;
        this.supportedVpas = supportedVpas;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SupportedVpaResponse)) {
                SupportedVpaResponse vpaSupportedVpAsStatusResponse = (SupportedVpaResponse) other;
                // The selected assistant is compared first, then the flag, then supportedVpas and
                // analyticsResponse; any mismatch drops to the false return.
                if (Intrinsics.areEqual(selectedVpa, vpaSupportedVpAsStatusResponse.selectedVpa)) {
                    int n = this.isConnected == vpaSupportedVpAsStatusResponse.isConnected ? 1 : 0;
                    if (n != 0 && Intrinsics
                        .areEqual(supportedVpas, vpaSupportedVpAsStatusResponse.supportedVpas) && Intrinsics
                        .areEqual(analyticsResponse, vpaSupportedVpAsStatusResponse.analyticsResponse)) return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        VoicePersonalAssistant voicePersonalAssistant = this.selectedVpa;
        // The fold with multiplier 31 is ((vpa*31 + connected)*31 + supported)*31 + analytics,
        // where connected is 1 or 0. For example, a vpa hash of 5 with isConnected true gives
        // (5*31+1)*31 = 4836 before supported's hash is added.
        int n = ((voicePersonalAssistant != null ? voicePersonalAssistant.hashCode() : 0)) * 31;
        int n2 = this.isConnected ? 1 : 0;
        n2 = (n + (n2 != 0 ? 1 : n2)) * 31;
        VpaPackets.SupportedVpas supportedVpas = this.supportedVpas;
        n = (n2 + (supportedVpas != null ? supportedVpas.hashCode() : 0)) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        n2 = 0;
        if (analyticsResponse != null) {
            n2 = analyticsResponse.hashCode();
        }
        return n + n2;
    }

    @Override
    public String toString() {
        return "VPASupportedVPAsStatusResponse(selectedVpa=" + this.selectedVpa + ", isConnected=" + this.isConnected + ", supportedVpas=" + this.supportedVpas + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    /**
     * Empty companion type; the byte parameter has no effect.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }
    }
}
