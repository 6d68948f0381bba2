/*
 * Reacts to bottom sheet state changes. Dragging snaps the linked dimmer's sheet to expanded.
 * Expanded dims and locks a set of views and gives a spacer view the sheet's height, and every
 * other state restores those views and shrinks the spacer to zero. The spacer's layout params are
 * reassigned each time so the new height takes effect.
 */
package app.device;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class DimmingBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final BottomSheetBehavior behavior;
    final View adjustView;
    final View[] dimmableViews;

    final BottomSheetDimmer dimmer;

    DimmingBottomSheetCallback(BottomSheetDimmer $receiver, View view, View[] viewArr) {
        super();

        this.dimmer = $receiver;
        this.behavior = null;
        this.adjustView = view;
        this.dimmableViews = viewArr;
    }

    @SuppressLint(value = {"SwitchIntDef"})
    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // Returning here means a drag never reaches the dim or restore code below; the expanded
        // state it requests arrives later as its own callback.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            dimmer.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior bottomSheetBehavior = behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        ViewGroup.LayoutParams layoutParams = this.adjustView.getLayoutParams();
        // Example: a 600-pixel sheet reaching expanded sets each dimmable view to 20% alpha with
        // touch off and the spacer to 600 pixels. Collapsed, settling or hidden restores full
        // alpha, turns touch back on and sets a zero-height spacer.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            View[] viewArr = this.dimmableViews;
            int length = viewArr.length;
            for (int i = 0; i < length; i++) {
                View view = viewArr[i];
                view.setAlpha(0.2F);
                ViewUtils.setTouchEnabled(view, false);
            }
            layoutParams.height = bottomSheet.getHeight();
        } else {
            View[] viewArr2 = this.dimmableViews;
            int length2 = viewArr2.length;
            for (int i2 = 0; i2 < length2; i2++) {
                View view2 = viewArr2[i2];
                view2.setAlpha(1.0F);
                ViewUtils.setTouchEnabled(view2, true);
            }
            layoutParams.height = 0;
        }
        this.adjustView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

}
