/*
 * Abstract dialog fragment that resizes its dialog window to fill the screen and repaints it every
 * time the fragment starts, using the colour its subclass returns.
 */
package app.device;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Base for the app's full-screen dialogs: the window fills the screen and is painted with the
 * colour the subclass gives.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The window background colour, as a colour value (not a resource id).
     */
    public abstract int getBackgroundColor();

    /**
     * Drops the cached views; subclasses that cache views clear them here.
     */
    public void clearViewCache() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and a dialog may lack a
        // window, so both are checked before use.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Done in onStart, which runs on every start, so returning to the fragment reapplies
            // both size and colour.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        }
    }
}
