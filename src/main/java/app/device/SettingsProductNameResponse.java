/*
 * Immutable value holder for a product name string, an isDefault flag and an AnalyticsResponse,
 * all public, with equals, hashCode and toString over the three. The constructor rejects a null
 * name or analytics object, so both are always present after construction.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsProductNameResponse implements BmapMarker {
    public static final Companion companion = new Companion((byte) 0);
    public final AnalyticsResponse analyticsResponse;
    public final boolean isDefault;
    public final String productName;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettingsProductNameResponse)) {
                SettingsProductNameResponse settingsProductNameResponse = (SettingsProductNameResponse) other;
                // The name is compared first with String equality, then the flag, then analytics;
                // any mismatch returns false.
                if (!Intrinsics.areEqual(this.productName, settingsProductNameResponse.productName)) {
                    return false;
                }
                if (!(this.isDefault == settingsProductNameResponse.isDefault)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.analyticsResponse, settingsProductNameResponse.analyticsResponse)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.productName;
        int i = 0;
        // The fold order matches equals: (name hash * 31 + flag) * 31 + analytics hash. With
        // isDefault true, the middle term adds 1 before the second multiply.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        int defaultValue = this.isDefault ? 1 : 0;

        hashCode = (hashCode + defaultValue) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;

        if (analyticsResponse != null) {
            i = analyticsResponse.hashCode();
        }

        return hashCode + i;
    }

    /**
     * Parameter order is name, flag, analytics, matching the field order used by equals and
     * hashCode.
     */
    public SettingsProductNameResponse(String productName, boolean isDefault, AnalyticsResponse analyticsResponse) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
        this.productName = productName;
        this.isDefault = isDefault;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public final String toString() {
        return "SettingsProductNameResponse(productName=" + this.productName + ", isDefault=" + this.isDefault + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
