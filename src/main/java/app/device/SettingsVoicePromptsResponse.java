/*
 * Immutable value holder for an enabled flag, a VoicePromptLanguage, a
 * SupportedVoicePromptLanguages object, isDefault and isTogglable flags, and an AnalyticsResponse,
 * all public final fields. equals, hashCode and toString cover all six fields in constructor
 * order. The constructor rejects null for the language, the supported languages and the analytics
 * object.
 */
package app.device;

import com.tellalin.bmap.model.enums.VoicePromptLanguage;
import com.tellalin.bmap.model.factories.SettingsPackets;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsVoicePromptsResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    public final boolean isDefault;
    public final boolean isEnabled;
    public final boolean isTogglable;
    public final VoicePromptLanguage language;
    public final SettingsPackets.SupportedVoicePromptLanguages supportedLanguages;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsVoicePromptsResponse)) {
                SettingsVoicePromptsResponse settingsVoicePromptsResponse = (SettingsVoicePromptsResponse) other;
                // Comparison order is isEnabled, language, supported languages, isDefault,
                // isTogglable, analytics. The first mismatch returns false, and all six must match
                // for true.
                if (!(this.isEnabled == settingsVoicePromptsResponse.isEnabled)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.language, settingsVoicePromptsResponse.language)) {
                    if (Intrinsics.areEqual(this.supportedLanguages, settingsVoicePromptsResponse.supportedLanguages)) {
                        if (!(this.isDefault == settingsVoicePromptsResponse.isDefault)) {
                            return false;
                        }
                        if (!(this.isTogglable == settingsVoicePromptsResponse.isTogglable)) {
                            return false;
                        }
                        if (Intrinsics.areEqual(this.analyticsResponse, settingsVoicePromptsResponse.analyticsResponse)) {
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
        int i = this.isEnabled ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // A six-field fold with multiplier 31, in the same order as equals. Each flag adds 1 or 0,
        // and each object adds its hash, or 0 for null.
        int i2 = i * 31;
        VoicePromptLanguage voicePromptLanguage = this.language;
        int i3 = 0;
        int hashCode = (i2 + (voicePromptLanguage != null ? voicePromptLanguage.hashCode() : 0)) * 31;
        SettingsPackets.SupportedVoicePromptLanguages supportedVoicePromptLanguages = this.supportedLanguages;
        hashCode = (hashCode + (supportedVoicePromptLanguages != null ? supportedVoicePromptLanguages.hashCode() : 0)) * 31;
        int defaultValue = this.isDefault ? 1 : 0;

        // Flipping only isDefault or only isTogglable always changes the result. The difference is
        // a power of 31, which is odd and so cannot wrap to zero in int arithmetic.
        hashCode = (hashCode + defaultValue) * 31;
        int togglable = this.isTogglable ? 1 : 0;

        hashCode = (hashCode + togglable) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i3 = analyticsResponse.hashCode();
        }

        return hashCode + i3;
    }

    /**
     * The boolean parameters sit at positions one, four and five, between object parameters, so
     * argument positions must be watched when calling or extending this constructor.
     */
    public SettingsVoicePromptsResponse(boolean isEnabled, VoicePromptLanguage language, SettingsPackets.SupportedVoicePromptLanguages supportedLanguages, boolean isDefault, boolean isTogglable, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(supportedLanguages, "supportedLanguages");
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.isEnabled = isEnabled;
        this.language = language;
        this.supportedLanguages = supportedLanguages;
        this.isDefault = isDefault;
        this.isTogglable = isTogglable;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        // Prints the fields in constructor order, relying on each object's own toString.
        return "SettingsVoicePromptsResponse(isEnabled=" + this.isEnabled + ", language=" + this.language + ", supportedLanguages=" + this.supportedLanguages + ", isDefault=" + this.isDefault + ", isTogglable=" + this.isTogglable + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
