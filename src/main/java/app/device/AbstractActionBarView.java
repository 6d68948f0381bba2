/*
 * Provides a base view group that holds menu view and presenter fields, a content height read from
 * the theme, and a fade of its own visibility. animateVisibility and setVisibility share
 * currentAnimation with the nested listener: setup stores the running fade and its target,
 * onAnimationEnd applies that target, and a cancel makes the end step do nothing. The touch and
 * hover handlers pass a gesture to the base view only if the base view took its first event, yet
 * report every event as handled. Static helpers measure children and place them from either edge.
 */
package app.device;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

abstract public class AbstractActionBarView extends ViewGroup {
    /**
     * One listener instance serves every fade; each setup call overwrites its target and the
     * tracked animation.
     */
    protected final VisibilityListener visibilityListener = new VisibilityListener();
    protected ActionMenuView menuView;
    protected ActionMenuPresenter menuPresenter;
    protected int contentHeight;
    private boolean hoverInterrupted;
    private boolean touchInterrupted;
    /**
     * Context for popups: the theme named by actionBarPopupTheme when the theme sets one, else the
     * view's own context.
     */
    protected final Context popupContext;
    /**
     * Non-null while a fade started by animateVisibility is tracked; getAnimatedVisibility and
     * setVisibility read it.
     */
    protected ViewPropertyAnimatorCompat currentAnimation;

    AbstractActionBarView(final Context context) {
        this(context, null);
    }

    AbstractActionBarView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected AbstractActionBarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedValue attr = new TypedValue();
        // resolveAttribute follows references; a missing attribute or a zero resource id falls
        // back to the plain context.
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, attr, true) && attr.resourceId != 0) {
            popupContext = new ContextThemeWrapper(context, attr.resourceId);
        } else {
            popupContext = context;
        }
    }

    @Override protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Action bar can change size on configuration changes.
        // Reread the desired height from the theme-specified style.
        final TypedArray a = getContext().obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // A missing height attribute yields 0; setContentHeight then requests a new layout.
        setContentHeight(a.getLayoutDimension(R.styleable.ActionBar_height, 0));
        a.recycle();

        // The presenter stays null until one is assigned, so only then is the change passed on.
        if (menuPresenter != null) {
            menuPresenter.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Always returns true, so the view claims the whole gesture. Example: a DOWN the base view
     * ignores sets touchInterrupted, the following MOVE and UP skip the base view, and that UP
     * clears the flag for the next gesture.
     */
    @Override public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Defensive cleanup for new gesture
            touchInterrupted = false;
        }

        if (!touchInterrupted) {
            final boolean handled = super.onTouchEvent(event);

            if (action == MotionEvent.ACTION_DOWN && !handled) {
                // The gesture was not a valid touch target for us.
                // The rest of it is not passed on.
                touchInterrupted = true;
            }
        }

        // Cleared only after the event is processed, so the UP of a passed-on gesture still
        // reaches the base view first.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchInterrupted = false;
        }

        return true;
    }

    /**
     * Mirrors onTouchEvent for hover: an unhandled HOVER_ENTER keeps later events from the base
     * view until HOVER_EXIT or CANCEL, and every event is reported handled.
     */
    @Override public boolean onHoverEvent(final MotionEvent ev) {
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            // Defensive cleanup for new gesture
            hoverInterrupted = false;
        }

        if (!hoverInterrupted) {
            final boolean handled = super.onHoverEvent(ev);

            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                // The gesture was not a valid hover target for us.
                // The rest of it is not passed on.
                hoverInterrupted = true;
            }
        }

        if (action == MotionEvent.ACTION_HOVER_EXIT
                || action == MotionEvent.ACTION_CANCEL) {
            hoverInterrupted = false;
        }

        return true;
    }

    public void setContentHeight(final int height) {
        contentHeight = height;
        requestLayout();
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * While a fade is tracked this reports where it will end, e.g. GONE during a fade-out,
     * although the view is still VISIBLE.
     */
    public int getAnimatedVisibility() {
        return currentAnimation != null ?
                visibilityListener.targetVisibility : getVisibility();
    }

    public ViewPropertyAnimatorCompat animateVisibility(final int visibility, final long duration) {
        // Cancelling marks the shared listener canceled, so the old fade's end step cannot apply
        // its stale target.
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        ViewPropertyAnimatorCompat anim;
        if (visibility == VISIBLE) {
            if (getVisibility() != VISIBLE) {
                // A hidden view starts its fade-in from transparent; a visible one fades from its
                // current alpha.
                setAlpha(0.0F);
            }
            anim = ViewCompat.animate(this).alpha(1);
            anim.setDuration(duration);
            anim.setListener(visibilityListener.setup(anim, visibility));
        } else {
            // Any target other than VISIBLE fades to alpha 0 and then gets INVISIBLE or GONE from
            // onAnimationEnd.
            anim = ViewCompat.animate(this).alpha(0);
            anim.setDuration(duration);
            anim.setListener(visibilityListener.setup(anim, visibility));
        }

        return anim;
    }

    @Override public void setVisibility(final int visibility) {
        // Repeating the current visibility does nothing; a real change cancels a running fade so
        // its end step does not overwrite this value.
        if (visibility != getVisibility()) {
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    /**
     * Returns false when no presenter is attached.
     */
    public boolean showOverflowMenu() {
        if (menuPresenter != null) {
            return menuPresenter.showOverflowMenu();
        }
        return false;
    }

    /**
     * Its start shows the view and its end applies the stored target, both through the base
     * setVisibility so the override does not cancel the fade they belong to.
     */
    public final class VisibilityListener implements ViewPropertyAnimatorListener {
    private boolean canceled = false;
    int targetVisibility;

    protected VisibilityListener() {
    }

    public final VisibilityListener setup(final ViewPropertyAnimatorCompat animation, final int visibility) {
        currentAnimation = animation;
        targetVisibility = visibility;
        return this;
    }

    @Override public final void onAnimationStart(final View view) {
        AbstractActionBarView.super.setVisibility(View.VISIBLE);
        canceled = false;
    }

    @Override public final void onAnimationEnd(final View view) {
        // After a cancel the end step returns early and leaves visibility as it is; the next
        // fade's onAnimationStart clears the flag.
        if (canceled) return;
        currentAnimation = null;
        AbstractActionBarView.super.setVisibility(targetVisibility);
    }

    @Override public final void onAnimationCancel(final View view) {
        canceled = true;
    }
}

    /**
     * The height argument is already a measure spec. Returns the width left after the child, never
     * below 0: 300 available with a 120-wide child leaves 180.
     */
    protected static int measureView(final View child, final int availableWidth, final int height) {
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), height);
        return Math.max(0, availableWidth - child.getMeasuredWidth() - 0);
    }

    /*
     * Return x ± width, depending on facing left or right
     */
    protected static int offsetPosition(final int x, final int width, final boolean facingLeft) {
        if (facingLeft) {
            return x - width;
        } else {
            return x + width;
        }
    }

    /**
     * Centers the child vertically within availableHeight below y and returns the signed advance
     * to add to x. Example: y 0, height 56, child 24 tall gives top 16; facing left at x 500 with
     * width 48 it spans 452 to 500 and returns -48.
     */
    @SuppressWarnings("SameParameterValue") protected static int layoutChild(final View child, final int x, final int y,
                                                                             final int availableHeight, final boolean facingLeft) {
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();
        final int childTop = y + (availableHeight - height) / 2;
        if (facingLeft) {
            child.layout(x - width, childTop, x, childTop + height);
        } else {
            child.layout(x, childTop, x + width, childTop + height);
        }

        return facingLeft ? -width : width;
    }
}
