/*
 * Draws a divider drawable after RecyclerView items and reserves matching space for it. It skips
 * the last item and any item that has, or sits just before, a view type in the skip set.
 * getItemOffsets and onDraw share shouldSkipView and the drawable's intrinsic size, so the space
 * reserved under an item is exactly where its divider is painted. A null drawable turns both into
 * no-ops.
 */
package app.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed at 1, the value of LinearLayout.VERTICAL, so dividers run horizontally beneath each
     * item.
     */
    private final int orientation;
    /**
     * Adapter view types that get no divider and also suppress the divider of the item just before
     * them.
     */
    private final Set<Integer> noDecorationViewTypes;
    private Drawable divider;
    private int currentOrientation;
    /**
     * Reused for every child's bounds in onDraw, so drawing allocates no rectangles.
     */
    private final Rect tempRect;

    /**
     * @param context         Context to get quick access to the android.R.attr.listDivider
     * @param dividerType     Divider type from {@link DividerType}
     * @param noDividerType   View types which should be skipped for dividers
     */
    public DividerItemDecoration(Context context, DividerType dividerType, Set<Integer> noDividerType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dividerType, "dividerType");
        Intrinsics.checkNotNullParameter(noDividerType, "noDecorationViewTypes");

        this.orientation = 1;
        this.noDecorationViewTypes = noDividerType;
        this.tempRect = new Rect();

        switch (dividerType) {
            // The default branch serves DEFAULT_DIVIDER and reads the themed list divider. If the
            // theme lacks it, a warning is logged and the drawable stays null, so the decoration
            // neither draws nor reserves space.
            default:
                TypedArray a = context.obtainStyledAttributes(listDividerAttrs);
                this.divider = a.getDrawable(0);
                if (this.divider == null)
                    UiLog.getLogger().warn(
                            "DividerItem",
                            "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()"
                    );
                a.recycle();
                break;
            // Both margin variants load a bundled drawable and throw NullPointerException if it
            // cannot be resolved, instead of continuing without a divider.
            case SMALL_MARGIN_DIVIDER:
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_divider_small_margin, null);
                if (drawable == null) {
                    Intrinsics.throwNpe();
                }
                this.divider = drawable;
                break;
            case LARGE_MARGIN_DIVIDER:
                Drawable drawable2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.item_divider_large_margin, null);
                if (drawable2 == null) {
                    Intrinsics.throwNpe();
                }
                this.divider = drawable2;
                break;
        }

        int orientation = this.orientation;
        // Any value other than HORIZONTAL (0) or VERTICAL (1) is rejected before it can reach
        // onDraw.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
            );
        } else {
            this.currentOrientation = orientation;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Without a layout manager the children have no laid-out bounds, and without a drawable
        // there is nothing to paint.
        if (parent.getLayoutManager() != null && this.divider != null) {
            int i;
            if (this.currentOrientation == LinearLayout.VERTICAL) {
                int left;
                int right;
                canvas.save();
                // When the list clips to its padding, dividers span only the padded width and the
                // canvas is clipped to the padded area; otherwise they span the full width. The
                // save/restore pair keeps this clip from affecting later drawing.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();

                    canvas.clipRect(
                            left,
                            parent.getPaddingTop(),
                            right,
                            parent.getHeight() - parent.getPaddingBottom()
                    );
                } else {
                    i = 0;
                    left = i;
                    right = parent.getWidth();
                }

                int childCount = parent.getChildCount();

                int index;
                for (int j = 0; j < childCount; j = index + 1) {
                    View childView = parent.getChildAt(j);

                    index = j;
                    if (!shouldSkipView(parent.getChildLayoutPosition(childView), state.getItemCount(), parent)) {
                        parent.getDecoratedBoundsWithMargins(childView, this.tempRect);
                        // The divider sits at the bottom of the item's decorated bounds, which
                        // include the offset from getItemOffsets, and it follows translationY so
                        // it moves with animating items. Example: bounds bottom 300, translationY
                        // 4.4 and intrinsic height 2 give a divider from 302 to 304.
                        int bottom = this.tempRect.bottom + Math.round(childView.getTranslationY());
                        int top = bottom - this.divider.getIntrinsicHeight();
                        this.divider.setBounds(left, top, right, bottom);
                        this.divider.draw(canvas);
                    }
                }
                canvas.restore();
            } else {
                int top;
                int bottom;
                int right;
                int left;
                canvas.save();
                if (parent.getClipToPadding()) {
                    top = parent.getPaddingTop();
                    bottom = parent.getHeight() - parent.getPaddingBottom();

                    canvas.clipRect(
                            parent.getPaddingLeft(),
                            top,
                            parent.getWidth() - parent.getPaddingRight(),
                            bottom
                    );
                } else {
                    i = 0;
                    top = i;
                    bottom = parent.getHeight();
                }

                int i2 = parent.getChildCount();

                int index;
                for (int j = 0; j < i2; j = index + 1) {
                    View childView = parent.getChildAt(j);
                    index = j;
                    if (!shouldSkipView(parent.getChildLayoutPosition(childView), state.getItemCount(), parent)) {
                        if (parent.getLayoutManager() != null) {
                            parent.getLayoutManager().getDecoratedBoundsWithMargins(childView, tempRect);
                        }
                        // The horizontal pass mirrors the vertical one. Each divider takes the
                        // right end of the item's decorated bounds, shifted by translationX, and
                        // spans the padded or full height.
                        right = tempRect.right + Math.round(childView.getTranslationX());
                        left = right - this.divider.getIntrinsicWidth();
                        this.divider.setBounds(left, top, right, bottom);
                        this.divider.draw(canvas);
                    }
                }
                canvas.restore();
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Skipped items and a missing drawable get no extra space. Otherwise the drawable's
        // intrinsic height is added below the item, or its width to the right in horizontal mode.
        if (shouldSkipView(parent.getChildLayoutPosition(view), state.getItemCount(), parent)
                || this.divider == null) {
            outRect.setEmpty();
        } else {
            if (this.currentOrientation == LinearLayout.VERTICAL) {
                if (this.divider != null)
                    outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            } else { // Orientation is HORIZONTAL
                if (this.divider != null)
                    outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
            }
        }
    }

    /**
     * Returns true for the last adapter position, for an item whose own view type is in the skip
     * set, and for an earlier item whose next item's type is in the set. Example: with 5 items and
     * skip set {2}, position 4 is skipped as last, and position 1 is skipped when position 2 has
     * type 2. With no adapter, null is looked up in the set instead.
     */
    private boolean shouldSkipView(int currentPosition, int itemCount, RecyclerView parent) {
        return currentPosition == itemCount - 1
                || CollectionsKt.contains(this.noDecorationViewTypes, parent.getAdapter() != null ? parent.getAdapter().getItemViewType(currentPosition) : null)
                || currentPosition < itemCount - 1
                && CollectionsKt.contains(this.noDecorationViewTypes, parent.getAdapter() != null ? parent.getAdapter().getItemViewType(currentPosition + 1) : null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    private static final int[] listDividerAttrs = {android.R.attr.listDivider};

    public static final Companion Companion = new Companion((byte) 0);
}
