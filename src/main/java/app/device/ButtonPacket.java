/*
 * Immutable value object for one button report: a numeric button id and event type, the configured
 * ActionButtonMode, lists of supported and unavailable modes, and an AnalyticsResponse. Its nested
 * Factory offers parseButtonModes, which turns a byte-array bit set into a mode list of the kind
 * held in the two list fields. equals and hashCode cover all six fields, so any new field must be
 * added to both.
 */
package app.device;

import dagger.internal.Factory;
import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.utils.BitSetUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonPacket implements app.device.BmapResponse {
    public static final Factory Companion = new Factory((byte) 0);
    public final int buttonId;
    public final int buttonEventType;
    public final ActionButtonMode configuredFunctionality;
    public final List<ActionButtonMode> supportedFunctionality;
    public final List<ActionButtonMode> unavailableFunctionality;
    public final AnalyticsResponse analyticsResponse;

    /**
     * The four object arguments are null-checked and the two ints are taken with no range check.
     * The lists are stored by reference after an unchecked cast from the wildcard type, so a
     * caller that later changes its list also changes this packet's equality and hash.
     */
    public ButtonPacket(
        int buttonId,
        int buttonEventType,
        ActionButtonMode configuredFunctionality,
        List<? extends ActionButtonMode> supportedFunctionality,
        List<? extends ActionButtonMode> unavailableFunctionality,
        AnalyticsResponse analyticsResponse
    ) {
        Intrinsics
            .checkNotNull(configuredFunctionality, "configuredFunctionality");
        Intrinsics
            .checkNotNull(supportedFunctionality, "supportedFunctionality");
        Intrinsics
            .checkNotNull(unavailableFunctionality, "unavailableFunctionality");
        Intrinsics.checkNotNull(analyticsResponse, "analyticsResponse");
        this.buttonId = buttonId;
        this.buttonEventType = buttonEventType;
        this.configuredFunctionality = configuredFunctionality;
        this.supportedFunctionality = (List<ActionButtonMode>) supportedFunctionality;
        this.unavailableFunctionality = (List<ActionButtonMode>) unavailableFunctionality;
        this.analyticsResponse = analyticsResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof ButtonPacket)) {
                ButtonPacket buttonPacket = (ButtonPacket) other;
                // Compares the two ints first, then the four objects with null-safe equality,
                // stopping at the first mismatch; differing ids fall through to the final false.
                int n = (this.buttonId == buttonPacket.buttonId ? 1 : 0);
                if (n != 0) {
                    n = (this.buttonEventType == buttonPacket.buttonEventType ? 1 : 0);
                    if (!(n == 0
                        || !Intrinsics.areEqual(this.configuredFunctionality, buttonPacket.configuredFunctionality)
                        || !Intrinsics.areEqual(this.supportedFunctionality, buttonPacket.supportedFunctionality)
                        || !Intrinsics.areEqual(this.unavailableFunctionality, buttonPacket.unavailableFunctionality)
                        || !Intrinsics.areEqual(this.analyticsResponse, buttonPacket.analyticsResponse))) return true;
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = this.buttonId;
        int n2 = this.buttonEventType;
        ActionButtonMode actionButtonMode = this.configuredFunctionality;
        int n3 = 0;
        // This is a 31-multiplier fold over all six fields in declaration order. For example,
        // buttonId 2 and buttonEventType 1 give 2*31+1 = 63, which is multiplied by 31 before the
        // configured mode's hash is added, and so on down the fields.
        n2 = (n * 31 + n2) * 31 + (actionButtonMode != null ? actionButtonMode.hashCode() : 0);
        List<ActionButtonMode> list = this.supportedFunctionality;
        n2 = (n2 * 31 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.unavailableFunctionality;
        n = (n2 + (list != null ? list.hashCode() : 0)) * 31;
        AnalyticsResponse analyticsResponse = this.analyticsResponse;
        if (analyticsResponse != null) {
            n3 = analyticsResponse.hashCode();
        }
        return n + n3;
    }

    @Override
    public String toString() {
        return "StatusButtonResponse(buttonId=" + this.buttonId + ", buttonEventType=" + this.buttonEventType + ", configuredFunctionality=" + this.configuredFunctionality + ", supportedFunctionality=" + this.supportedFunctionality + ", unavailableFunctionality=" + this.unavailableFunctionality + ", analyticsResponse=" + this.analyticsResponse + ")";
    }

    /**
     * Stateless holder for the static parser; the byte constructor ignores its argument and only
     * serves to build the Companion instance.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }

        // Bits from index 1 upward name the enabled modes; an empty set means NOT_CONFIGURED
        public static List<ActionButtonMode> parseButtonModes(byte[] byArray) {
            ArrayList<ActionButtonMode> arrayList = new ArrayList<ActionButtonMode>();
            BitSet bitSet = BitSetUtil.fromByteArray(byArray);
            // length() is the index of the highest set bit plus one, so the loop stops right after
            // the last set bit and never reads bit 0.
            int n = bitSet.length();
            int i = 1;
            while (i < n) {
                // Each hit is inserted at the front, so modes come out highest bit first: with
                // bits 1 and 3 set, i=1 gives [mode1] and i=3 gives [mode3, mode1].
                if (bitSet.get(i)) arrayList.add(0, ActionButtonMode.getByValue(i));
                ++i;
            }
            // A set whose only set bit is 0 also arrives here empty, so it too yields the single
            // NOT_CONFIGURED entry.
            if (arrayList.size() == 0) arrayList.add(ActionButtonMode.NOT_CONFIGURED);
            return (List<ActionButtonMode>) arrayList;
        }
    }

}
