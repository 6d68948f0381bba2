/*
 * Prepares a bottom sheet so it starts collapsed with zero peek height, then lets callers register
 * a callback that dims given views and resizes a spacer view as the sheet changes state.
 */
package app.device;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetDimmer {

    /**
     * Exposes the {@link BottomSheetBehavior} used to build this dimmer.
     */
    final BottomSheetBehavior<View> bottomSheetBehavior;

    public BottomSheetDimmer(BottomSheetBehavior<View> bottomSheetBehavior) {
        Intrinsics.checkNotNullParameter(bottomSheetBehavior, "bottomSheetBehavior");

        this.bottomSheetBehavior = bottomSheetBehavior;

        this.bottomSheetBehavior.disableShapeAnimations();
        // With a peek height of 0, state 4 (STATE_COLLAPSED) leaves none of the sheet showing at
        // start.
        this.bottomSheetBehavior.setPeekHeight(0);
        this.bottomSheetBehavior.setState(4);
    }

    public final void addDimmingCallback(View adjustView, View... dimmableViews) {
        Intrinsics.checkNotNullParameter(adjustView, "adjustView");
        Intrinsics.checkNotNullParameter(dimmableViews, "dimmableViews");

        // Each call adds another callback, and earlier ones stay registered.
        bottomSheetBehavior.addBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) new DimmingBottomSheetCallback(
                this,
                adjustView,
                dimmableViews
        ));
    }

}
