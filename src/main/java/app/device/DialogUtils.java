/*
 * Static helper with one method; the private constructor blocks instances.
 */
package app.device;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows dialog fragments under a tag, so they can be found again in the fragment manager.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Checks the dialog and the manager for null before showing. The tag is not checked and goes
     * to DialogFragment.show unchanged.
     */
    public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        dialog.show(fragmentManager, tag);
    }
}
