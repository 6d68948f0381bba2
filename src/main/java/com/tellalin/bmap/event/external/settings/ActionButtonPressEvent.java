/*
 * Describes the action-button setting, built either from a bare enabled flag or from a raw
 * payload. A lone 0x4 byte marks a disabled button. Otherwise the first three bytes give the
 * button id, event type and configured mode, and the remaining bytes go to
 * getSupportedFunctionality, which turns their set bits into a list of modes.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.utils.BitSetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

public class ActionButtonPressEvent extends BaseExternalEvent implements PublicBmapEvent {
    private static final int BUTTON_ERROR_CODE = 0x4;

    private final boolean isEnabled;
    private int buttonId;
    private int buttonEventType;
    private ActionButtonMode configuredFunctionality;
    private List<ActionButtonMode> supportedFunctionality;

    /**
     * Leaves button id and event type at 0, and both mode fields null.
     */
    public ActionButtonPressEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public ActionButtonPressEvent(byte[] payload) {
        // Any other payload needs at least three bytes or the reads below throw; exactly three
        // bytes gives an empty flag array, so the list holds only NOT_CONFIGURED.
        if (payload.length == 1 && payload[0] == BUTTON_ERROR_CODE) {
            this.isEnabled = false;
            return;
        }
        this.isEnabled = true;
        // Java bytes are signed, so a byte of 0x80 or more arrives here as a negative int.
        this.buttonId = payload[0];
        this.buttonEventType = payload[1];
        this.configuredFunctionality = ActionButtonMode.getByValue((int) payload[2]);
        this.supportedFunctionality = getSupportedFunctionality(Arrays.copyOfRange(payload, 3, payload.length));
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getButtonId() {
        return buttonId;
    }

    public int getButtonEventType() {
        return buttonEventType;
    }

    public ActionButtonMode getConfiguredFunctionality() {
        return configuredFunctionality;
    }

    public List<ActionButtonMode> getSupportedFunctionality() {
        return supportedFunctionality;
    }

    private List<ActionButtonMode> getSupportedFunctionality(byte[] byteFlags) {
        BitSet bitSet = BitSetUtil.fromByteArray(byteFlags);
        List<ActionButtonMode> modes = new ArrayList<>();

        // skip 0b0 since NOT_CONFIGURED is added to the list manually
        for (int i = 0b1; i < bitSet.length(); i++) {
            if (bitSet.get(i)) {
                // Inserting at index 0 reverses the order: with bits 1 and 3 set, the list is
                // [mode 3, mode 1].
                modes.add(0, ActionButtonMode.getByValue(i));
            }
        }

        // if no modes were added, just need to set "NOT_CONFIGURED" mode
        if (modes.size() == 0) {
            modes.add(ActionButtonMode.NOT_CONFIGURED);
        }

        return modes;
    }

}
