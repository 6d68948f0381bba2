/*
 * Adapts a CompoundButton checked-change callback to a CheckedChangeHandler. It passes the button
 * and its new checked state through unchanged.
 */
package app.device;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler listener;
    /**
     * Set to 1 by the constructor. The callback below does not read it.
     */
    final int tag;

    public interface CheckedChangeHandler {
        void onCheckedChanged2(CompoundButton compoundButton, boolean b);
    }

    public CheckedChangeListener(CheckedChangeHandler listener) {
        this.listener = listener;
        this.tag = 1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.listener.onCheckedChanged2(compoundButton, b);
    }
}
