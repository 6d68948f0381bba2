/*
 * Implements an appcompat action bar on top of an activity's or a dialog's window decor views.
 * Construction finds the overlay layout, toolbar, context bar and bar container, and throws if the
 * layout lacks them. Afterwards, display options, titles and tabs are forwarded to the toolbar.
 * Three flags (hiddenByUser, hiddenForActionMode, actionModeShowing) are folded by
 * updateVisibility into one show-or-hide decision. That decision slides the container, and for
 * non-overlay activities the content view too, by the bar's height. Action modes run through the
 * inner ActionModeImpl, which swaps the toolbar for the context bar and may defer its destroy
 * callback until the hide animation finishes.
 */
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionBarPolicy;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.DecorToolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ScrollingTabContainerView;

public class WindowDecorActionBar extends ActionBar implements ActionBarOverlayLayout.ActionBarVisibilityCallback {
    /**
     * Shared by every instance: hides use the accelerate interpolator and shows use the decelerate
     * one.
     */
    private static final Interpolator accelerateInterpolator;
    private static final Interpolator decelerateInterpolator;
    ActionBarContainer actionBarContainer;
    private Activity activity;
    /**
     * True from enableActionMode until disableActionMode. It makes repeated enables or disables do
     * nothing.
     */
    private boolean actionModeShowing;
    /**
     * These two are set together by ActionModeImpl.finish when the bar is about to hide. The hide
     * end listener invokes them once and clears them.
     */
    ActionMode.Callback deferredDestroyCallback;
    ActionMode deferredDestroyActionMode;
    /**
     * The running show or hide animation, or null. It is cancelled before a new one starts and
     * cleared by both end listeners.
     */
    AnimatorSetBuilder currentAnimation;
    private Dialog dialog;
    ScrollingTabContainerView tabContainer;
    private boolean embeddedTabs;
    /**
     * Taken from the toolbar in initDecorViews. It is used for the ActionBarPolicy, styled
     * attributes and string resources.
     */
    Context mContext;
    ActionBarOverlayLayout overlayLayout;
    ActionBarContextView contextView;
    private Context themedContext;
    DecorToolbar decorToolbar;
    ActionModeImpl actionMode;
    /**
     * When true and a content view exists, the content is translated along with the bar during
     * show and hide.
     */
    boolean overlayContentAnimates;
    private boolean overlayMode;
    /**
     * The last value reported by onWindowVisibilityChanged. Show and hide only animate while it is
     * 0 (View.VISIBLE).
     */
    private int windowVisibility;
    boolean hideOnContentScroll;
    private boolean windowFocused;
    /**
     * Once true, setHomeAsUp becomes a no-op. It is set when the toolbar starts with home-as-up,
     * or when any display-option change touches that bit.
     */
    private boolean homeAsUpSet;

    boolean hiddenByUser;
    boolean hiddenForActionMode;
    /**
     * True while the bar is in its shown state, starting true. updateVisibility compares it with
     * the wanted state so that it acts only on changes.
     */
    private boolean hideAnimationsActive;

    static {
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    final ViewPropertyAnimatorListener hideAnimationEndListener;
    final ViewPropertyAnimatorListener showAnimationEndListener;
    final ViewPropertyAnimatorUpdateListener animationUpdateListener;
    private int currentWindowVisibility;
    private ArrayList<Object> visibilityListeners;
    private ArrayList<Object> hideListeners;
    /**
     * Assigned only by the activity constructor in non-overlay windows. For dialogs and overlay
     * activities it stays null, and the content is never moved.
     */
    View contentView;


    public WindowDecorActionBar(Activity activity, boolean overlay) {
        this.overlayContentAnimates = true;
        this.hideAnimationsActive = true;
        this.currentWindowVisibility = -1;
        this.visibilityListeners = new ArrayList<>();
        this.windowVisibility = 0;
        this.hideListeners = new ArrayList<>();
        // Completes a hide. It makes the container GONE, ends transitioning, drops the animation,
        // runs any deferred action-mode destroy and re-requests insets. The unanimated path calls
        // it directly with a null view.
        this.hideAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(View view) {
                // Both translations go back to zero while the container is GONE, so the next show
                // measures and animates from the resting position.
                if (WindowDecorActionBar.this.overlayContentAnimates && WindowDecorActionBar.this.contentView != null) {
                    WindowDecorActionBar.this.contentView.setTranslationY(0.0f);
                    WindowDecorActionBar.this.actionBarContainer.setTranslationY(0.0f);
                }

                WindowDecorActionBar.this.actionBarContainer.setVisibility(8);
                WindowDecorActionBar.this.actionBarContainer.setTransitioning(false);
                WindowDecorActionBar.this.currentAnimation = null;
                // Running the destroy callback here means an action mode finished during a hide is
                // destroyed only once the bar is gone.
                if (WindowDecorActionBar.this.deferredDestroyCallback != null) {
                    WindowDecorActionBar.this.deferredDestroyCallback.onDestroyActionMode(WindowDecorActionBar.this.deferredDestroyActionMode);
                    WindowDecorActionBar.this.deferredDestroyActionMode = null;
                    WindowDecorActionBar.this.deferredDestroyCallback = null;
                }

                if (WindowDecorActionBar.this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(WindowDecorActionBar.this.overlayLayout);
                }

            }
        };
        // Completes a show by dropping the finished animation and relaying out the container at
        // its final position.
        this.showAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(View view) {
                WindowDecorActionBar.this.currentAnimation = null;
                WindowDecorActionBar.this.actionBarContainer.requestLayout();
            }
        };
        // Invalidates the container's parent on each animation frame, so the area the bar slides
        // through is redrawn.
        this.animationUpdateListener = new ViewPropertyAnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate() {
                ((View) WindowDecorActionBar.this.actionBarContainer.getParent()).invalidate();
            }
        };
        this.activity = activity;
        View decorView = activity.getWindow().getDecorView();
        this.initDecorViews(decorView);
        // In overlay mode the content sits under the bar, so it is not looked up and never
        // translated.
        if (!overlay) {
            this.contentView = decorView.findViewById(android.R.id.content);
        }

    }

    /**
     * Unlike the activity constructor, this one never sets contentView, so only the bar container
     * moves in dialogs.
     */
    public WindowDecorActionBar(Dialog dialog) {
        this.overlayContentAnimates = true;
        this.hideAnimationsActive = true;
        this.currentWindowVisibility = -1;
        this.visibilityListeners = new ArrayList<>();
        this.windowVisibility = 0;
        this.hideListeners = new ArrayList<>();
        this.hideAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(View view) {
                if (WindowDecorActionBar.this.overlayContentAnimates && WindowDecorActionBar.this.contentView != null) {
                    WindowDecorActionBar.this.contentView.setTranslationY(0.0f);
                    WindowDecorActionBar.this.actionBarContainer.setTranslationY(0.0f);
                }

                WindowDecorActionBar.this.actionBarContainer.setVisibility(8);
                WindowDecorActionBar.this.actionBarContainer.setTransitioning(false);
                WindowDecorActionBar.this.currentAnimation = null;
                if (WindowDecorActionBar.this.deferredDestroyCallback != null) {
                    WindowDecorActionBar.this.deferredDestroyCallback.onDestroyActionMode(WindowDecorActionBar.this.deferredDestroyActionMode);
                    WindowDecorActionBar.this.deferredDestroyActionMode = null;
                    WindowDecorActionBar.this.deferredDestroyCallback = null;
                }

                if (WindowDecorActionBar.this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(WindowDecorActionBar.this.overlayLayout);
                }

            }
        };
        this.showAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(View view) {
                WindowDecorActionBar.this.currentAnimation = null;
                WindowDecorActionBar.this.actionBarContainer.requestLayout();
            }
        };
        this.animationUpdateListener = new ViewPropertyAnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate() {
                ((View) WindowDecorActionBar.this.actionBarContainer.getParent()).invalidate();
            }
        };
        this.dialog = dialog;
        this.initDecorViews(dialog.getWindow().getDecorView());
    }

    /**
     * Binds the decor views and applies style-driven setup. It throws IllegalStateException if the
     * toolbar, context bar or container is missing. The overlay layout alone may be absent.
     */
    private void initDecorViews(View view) {
        this.overlayLayout = view.findViewById(R.id.decor_content_parent);
        if (this.overlayLayout != null) {
            this.overlayLayout.setActionBarVisibilityCallback(this);
        }

        // toDecorToolbar throws for anything that is neither a DecorToolbar nor a Toolbar,
        // including a missing view.
        this.decorToolbar = toDecorToolbar(view.findViewById(R.id.action_bar));
        this.contextView = view.findViewById(R.id.action_context_bar);
        this.actionBarContainer = view.findViewById(R.id.action_bar_container);
        if (this.decorToolbar != null && this.contextView != null && this.actionBarContainer != null) {
            this.mContext = this.decorToolbar.getContext();
            boolean homeAsUp;
            // Bit 4 is ActionBar.DISPLAY_HOME_AS_UP. If the toolbar already shows it, homeAsUpSet
            // locks it against later setHomeAsUp calls.
            if ((this.decorToolbar.getDisplayOptions() & 4) != 0) {
                homeAsUp = true;
            } else {
                homeAsUp = false;
            }

            if (homeAsUp) {
                this.homeAsUpSet = true;
            }

            ActionBarPolicy policy = ActionBarPolicy.get(this.mContext);
            policy.prepare();
            // prepare is called before hasEmbeddedTabs is read; the same check runs again on every
            // configuration change.
            this.updateTabs(policy.hasEmbeddedTabs());
            TypedArray array = this.mContext.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
            // enableHideOnContentScroll throws outside overlay mode. A theme that asks for
            // hide-on-scroll in a non-overlay window therefore makes construction fail.
            if (array.getBoolean(R.styleable.ActionBar_hideOnContentScroll, false)) {
                this.enableHideOnContentScroll();
            }

            // A zero or absent elevation attribute leaves the container's own elevation untouched.
            int elevation = array.getDimensionPixelSize(R.styleable.ActionBar_elevation, 0);
            if (elevation != 0) {
                this.setElevation((float) elevation);
            }

            // The TypedArray must be recycled after the last read and not used afterwards.
            array.recycle();
        } else {
            throw new IllegalStateException(this.getClass().getSimpleName() + " can only be used " + "with a compatible window decor layout");
        }
    }

    /**
     * Accepts a DecorToolbar as is, or unwraps a Toolbar through getWrapper. Any other view type
     * throws with the offending class name, or "null" when no view was found.
     */
    private static DecorToolbar toDecorToolbar(View view) {
        if (view instanceof DecorToolbar) {
            return (DecorToolbar) view;
        } else if (view instanceof Toolbar) {
            return ((Toolbar) view).getWrapper();
        } else {
            StringBuilder message = new StringBuilder("Can't make a decor toolbar out of ");
            String name;
            if (view != null) {
                name = view.getClass().getSimpleName();
            } else {
                name = "null";
            }

            throw new IllegalStateException(message.append(name).toString());
        }
    }


    @Override
    public final void setElevation(float elevation) {
        ViewCompat.setElevation(this.actionBarContainer, elevation);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Rechecks embedded tabs, because the policy can change with screen size or orientation.
        this.updateTabs(ActionBarPolicy.get(this.mContext).hasEmbeddedTabs());
    }

    /**
     * Moves the tab container into the toolbar when tabs are embedded, or into the container's own
     * row otherwise. It then recomputes tab visibility and the collapsible and non-embedded-tabs
     * flags.
     */
    private void updateTabs(boolean hasEmbeddedTabs) {
        this.embeddedTabs = hasEmbeddedTabs;
        boolean tabsVisible;
        if (!this.embeddedTabs) {
            this.decorToolbar.setEmbeddedTabView(null);
            this.actionBarContainer.setTabContainer(this.tabContainer);
        } else {
            this.actionBarContainer.setTabContainer(null);
            this.decorToolbar.setEmbeddedTabView(this.tabContainer);
        }

        boolean tabNavigation;
        tabs: {
            // Mode 2 is ActionBar.NAVIGATION_MODE_TABS. tabsVisible follows the navigation mode
            // even when no tab container exists.
            if (this.getNavigationMode() == 2) {
                tabNavigation = true;
                tabsVisible = tabNavigation;
                if (this.tabContainer != null) {
                    if (tabNavigation) {
                        this.tabContainer.setVisibility(0);
                        if (this.overlayLayout != null) {
                            // A tab row appearing changes the bar's height, so the overlay layout
                            // is asked to reapply insets.
                            ViewCompat.requestApplyInsets(this.overlayLayout);
                        }
                    } else {
                        this.tabContainer.setVisibility(8);
                    }

                    tabsVisible = tabNavigation;
                }
                break tabs;
            }

            tabNavigation = false;
            tabsVisible = tabNavigation;
            if (this.tabContainer != null) {
                this.tabContainer.setVisibility(8);
                tabsVisible = tabNavigation;
            }
        }

        DecorToolbar toolbar = this.decorToolbar;
        boolean collapsible;
        // Both flags are true only for a separate visible tab row. Not embedded in mode 2 gives
        // true; embedded tabs, or any other mode, gives false.
        if (!this.embeddedTabs && tabsVisible) {
            collapsible = true;
        } else {
            collapsible = false;
        }

        toolbar.setCollapsible(collapsible);
        ActionBarOverlayLayout layout = this.overlayLayout;
        boolean hasNonEmbeddedTabs;
        if (!this.embeddedTabs && tabsVisible) {
            hasNonEmbeddedTabs = true;
        } else {
            hasNonEmbeddedTabs = false;
        }

        layout.setHasNonEmbeddedTabs(hasNonEmbeddedTabs);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        this.windowVisibility = visibility;
    }

    @Override
    public final void setOverlayMode(boolean enabled) {
        // Turning overlay mode off stops a running show or hide, because the animated path no
        // longer applies to non-system changes.
        this.overlayMode = enabled;
        if (!enabled && this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean focused) {
        if (focused != this.windowFocused) {
            this.windowFocused = focused;
            int i = 0;

            for (int size = this.visibilityListeners.size(); i < size; ++i) {
                this.visibilityListeners.get(i);
            }

        }
    }

    @Override
    public final void hideTitle() {
        // Mask 8 is ActionBar.DISPLAY_SHOW_TITLE, and option 0 clears it; all other display bits
        // keep their current values.
        this.setDisplayOptions(0, 8);
    }


    @Override
    public final void setWindowTitle(CharSequence title) {
        this.decorToolbar.setWindowTitle(title);
    }

    /**
     * Replaces only the bits in mask. With current 12, options 0 and mask 8: (0 & 8) | (~8 & 12) =
     * 4. With current 8, options 4 and mask 4, the result is 12.
     */
    private void setDisplayOptions(int options, int mask) {
        int current = this.decorToolbar.getDisplayOptions();
        // Any write to the home-as-up bit, whether set or clear, locks homeAsUpSet so setHomeAsUp
        // stops overriding it.
        if ((mask & 4) != 0) {
            this.homeAsUpSet = true;
        }

        this.decorToolbar.setDisplayOptions(options & mask | ~mask & current);
    }


    private int getNavigationMode() {
        return this.decorToolbar.getNavigationMode();
    }


    @Override
    public final int getDisplayOptions() {
        return this.decorToolbar.getDisplayOptions();
    }


    /**
     * Finishes any running mode, then builds a new ActionModeImpl on the context bar's context. It
     * returns null when the callback's onCreateActionMode refuses.
     */
    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        // Hide-on-scroll is off while a mode is active. ActionModeImpl.finish restores the saved
        // hideOnContentScroll value.
        this.overlayLayout.setHideOnContentScrollEnabled(false);
        this.contextView.killMode();
        ActionModeImpl mode = new ActionModeImpl(this.contextView.getContext(), callback);
        // The mode is installed, prepared and shown only after the callback accepts it. On refusal
        // actionMode stays null, since the old mode's finish cleared it.
        if (mode.createActionMode()) {
            this.actionMode = mode;
            mode.invalidate();
            this.contextView.initForMode(mode);
            this.setActionModeActive(true);
            // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, which announces the context bar
            // to accessibility services.
            this.contextView.sendAccessibilityEvent(32);
            return mode;
        } else {
            return null;
        }
    }


    @Override
    public final void setContentAnimations(boolean enabled) {
        this.overlayContentAnimates = enabled;
    }

    /**
     * The flag guard makes repeated calls harmless. updateVisibility(false) then animates only in
     * overlay mode.
     */
    private void enableActionMode() {
        if (!this.actionModeShowing) {
            this.actionModeShowing = true;
            if (this.overlayLayout != null) {
                this.overlayLayout.setShowingForActionMode(true);
            }

            this.updateVisibility(false);
        }
    }

    @Override
    public final void showForActionMode() {
        // These system-driven calls pass fromSystem true. The change then animates even outside
        // overlay mode, offset by the bar's position in the window.
        if (this.hiddenForActionMode) {
            this.hiddenForActionMode = false;
            this.updateVisibility(true);
        }

    }

    private void disableActionMode() {
        if (this.actionModeShowing) {
            this.actionModeShowing = false;
            if (this.overlayLayout != null) {
                this.overlayLayout.setShowingForActionMode(false);
            }

            this.updateVisibility(false);
        }
    }

    @Override
    public final void hideForActionMode() {
        if (!this.hiddenForActionMode) {
            this.hiddenForActionMode = true;
            this.updateVisibility(true);
        }
    }

    @Override
    public final void enableHideOnContentScroll() {
        // Throws unless the overlay layout is in overlay mode, because in that case hiding on
        // scroll is refused.
        if (!this.overlayLayout.isInOverlayMode()) {
            throw new IllegalStateException("Action bar must be in overlay mode (Window.FEATURE_OVERLAY_ACTION_BAR) to enable hide on content scroll");
        } else {
            this.hideOnContentScroll = true;
            this.overlayLayout.setHideOnContentScrollEnabled(true);
        }
    }

    /**
     * Acts only when the wanted state differs from hideAnimationsActive. With hiddenByUser false,
     * hiddenForActionMode true and actionModeShowing false, the helper gives false. A shown bar
     * then hides once, and a repeat call does nothing.
     */
    private void updateVisibility(boolean fromSystem) {
        if (shouldHideActionBar(this.hiddenByUser, this.hiddenForActionMode, this.actionModeShowing)) {
            if (!this.hideAnimationsActive) {
                this.hideAnimationsActive = true;
                this.showActionBar(fromSystem);
            }
        } else if (this.hideAnimationsActive) {
            this.hideAnimationsActive = false;
            this.hideActionBar(fromSystem);
        }

    }

    /**
     * Cancels any running animation and makes the container visible. It then either slides the bar
     * in from above or snaps it into place, and finally re-requests insets.
     */
    private void showActionBar(boolean fromSystem) {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

        this.actionBarContainer.setVisibility(0);
        // Animates only while the window is visible and the change comes from overlay mode or the
        // system. Otherwise the bar is placed at once.
        if (this.windowVisibility == 0 && (this.overlayMode || fromSystem)) {
            // The translation is reset before measuring, so getLocationInWindow reports the
            // resting position and not a mid-animation one.
            this.actionBarContainer.setTranslationY(0.0F);
            float startOffset = (float) (-this.actionBarContainer.getHeight());
            float offset;
            if (fromSystem) {
                // A system change starts the bar further up by its window Y. With height 56 and Y
                // 24, the offset is -56 - 24 = -80, fully out of view.
                int[] location = new int[]{0, 0};
                this.actionBarContainer.getLocationInWindow(location);
                offset = startOffset - (float) location[1];
            } else {
                offset = startOffset;
            }

            this.actionBarContainer.setTranslationY(offset);
            AnimatorSetBuilder animation = new AnimatorSetBuilder();
            ViewPropertyAnimatorCompat containerAnimator = ViewCompat.animate(this.actionBarContainer).translationY(0.0F);
            containerAnimator.setUpdateListener(this.animationUpdateListener);
            animation.add(containerAnimator);
            // The content starts at the same offset and animates to zero alongside the bar, so the
            // two move as one.
            if (this.overlayContentAnimates && this.contentView != null) {
                this.contentView.setTranslationY(offset);
                animation.add(ViewCompat.animate(this.contentView).translationY(0.0F));
            }

            animation.setInterpolator(decelerateInterpolator);
            animation.prepare();
            animation.setListener(this.showAnimationEndListener);
            this.currentAnimation = animation;
            animation.start();
        } else {
            // Instant show: full opacity, no offsets. Then the show end listener is called by hand
            // to finish the same bookkeeping as an animation.
            this.actionBarContainer.setAlpha(1.0F);
            this.actionBarContainer.setTranslationY(0.0F);
            if (this.overlayContentAnimates && this.contentView != null) {
                this.contentView.setTranslationY(0.0F);
            }

            this.showAnimationEndListener.onAnimationEnd((View) null);
        }

        if (this.overlayLayout != null) {
            ViewCompat.requestApplyInsets(this.overlayLayout);
        }

    }

    /**
     * Mirrors showActionBar. The bar slides up by its height, plus its window Y for system
     * changes, and hideAnimationEndListener finishes the job.
     */
    private void hideActionBar(boolean fromSystem) {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

        if (this.windowVisibility == 0 && (this.overlayMode || fromSystem)) {
            this.actionBarContainer.setAlpha(1.0F);
            // Marks the container as transitioning for the duration of the slide; the hide end
            // listener clears the flag.
            this.actionBarContainer.setTransitioning(true);
            AnimatorSetBuilder animation = new AnimatorSetBuilder();
            float endOffset = (float) (-this.actionBarContainer.getHeight());
            float offset;
            if (fromSystem) {
                int[] location = new int[]{0, 0};
                this.actionBarContainer.getLocationInWindow(location);
                offset = endOffset - (float) location[1];
            } else {
                offset = endOffset;
            }

            ViewPropertyAnimatorCompat containerAnimator = ViewCompat.animate(this.actionBarContainer).translationY(offset);
            containerAnimator.setUpdateListener(this.animationUpdateListener);
            animation.add(containerAnimator);
            if (this.overlayContentAnimates && this.contentView != null) {
                animation.add(ViewCompat.animate(this.contentView).translationY(offset));
            }

            animation.setInterpolator(accelerateInterpolator);
            animation.prepare();
            animation.setListener(this.hideAnimationEndListener);
            this.currentAnimation = animation;
            animation.start();
        } else {
            // Without an animation the end listener runs immediately. It sets the bar GONE and may
            // run a deferred destroy callback synchronously.
            this.hideAnimationEndListener.onAnimationEnd((View) null);
        }
    }

    /**
     * Updates the action-mode flags and visibility first, then swaps the toolbar and the context
     * bar.
     */
    public final void setActionModeActive(boolean active) {
        if (active) {
            this.enableActionMode();
        } else {
            this.disableActionMode();
        }

        // Once the container has been laid out, the swap is a fade animation. Before that,
        // visibilities are set directly.
        if (ViewCompat.isLaidOut(this.actionBarContainer)) {
            ViewPropertyAnimatorCompat fadeIn;
            ViewPropertyAnimatorCompat fadeOut;
            if (active) {
                // Entering a mode makes the toolbar INVISIBLE (4) so it keeps its space. Leaving a
                // mode makes the context bar GONE (8).
                fadeOut = this.decorToolbar.setupAnimatorToVisibility(4, 100L);
                fadeIn = this.contextView.setupAnimatorToVisibility(0, 200L);
            } else {
                fadeIn = this.decorToolbar.setupAnimatorToVisibility(0, 200L);
                fadeOut = this.contextView.setupAnimatorToVisibility(8, 100L);
            }

            AnimatorSetBuilder animation = new AnimatorSetBuilder();
            animation.add(fadeOut, fadeIn);
            animation.start();
        } else if (active) {
            this.decorToolbar.setVisibility(4);
            this.contextView.setVisibility(0);
        } else {
            this.decorToolbar.setVisibility(0);
            this.contextView.setVisibility(8);
        }

    }

    /**
     * Created lazily and cached. It wraps mContext in the actionBarWidgetTheme when that attribute
     * resolves to a resource, and otherwise reuses mContext.
     */
    @Override
    public final Context getThemedContext() {
        if (this.themedContext == null) {
            TypedValue value = new TypedValue();
            this.mContext.getTheme().resolveAttribute(R.attr.actionBarWidgetTheme, value, true);
            int resourceId = value.resourceId;
            if (resourceId != 0) {
                this.themedContext = new ContextThemeWrapper(this.mContext, resourceId);
            } else {
                this.themedContext = this.mContext;
            }
        }

        return this.themedContext;
    }

    @Override
    public final void cancelAnimation() {
        // Clearing the field keeps later show and hide calls from cancelling an animation that is
        // already stopped.
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
            this.currentAnimation = null;
        }

    }


    /**
     * Returns true only when the toolbar had an expanded action view and collapsed it. A null
     * toolbar or no expanded view gives false.
     */
    @Override
    public final boolean collapseActionView() {
        boolean collapsed;
        if (this.decorToolbar != null && this.decorToolbar.hasExpandedActionView()) {
            this.decorToolbar.collapseActionView();
            collapsed = true;
        } else {
            collapsed = false;
        }

        return collapsed;
    }

    @Override
    public final void setHomeAsUp(boolean enabled) {
        // Ignored once homeAsUpSet is true, so an explicit or theme-set home-as-up choice wins
        // over this call.
        if (!this.homeAsUpSet) {
            byte options;
            if (enabled) {
                options = 4;
            } else {
                options = 0;
            }

            this.setDisplayOptions(options, 4);
        }

    }

    /**
     * Shortcuts reach only an active action mode's menu; with no mode, nothing is handled.
     */
    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        boolean qwerty = true;
        boolean handled;
        if (this.actionMode == null) {
            handled = false;
        } else {
            Menu menu = this.actionMode.actionModeMenu;
            if (menu != null) {
                int deviceId;
                if (event != null) {
                    deviceId = event.getDeviceId();
                } else {
                    // A null event uses device id -1 (KeyCharacterMap.VIRTUAL_KEYBOARD), the
                    // virtual keyboard's map.
                    deviceId = -1;
                }

                // Keyboard type 1 is KeyCharacterMap.NUMERIC. Such devices match numeric
                // shortcuts, and every other type uses qwerty shortcuts.
                if (KeyCharacterMap.load(deviceId).getKeyboardType() == 1) {
                    qwerty = false;
                }

                menu.setQwertyMode(qwerty);
                handled = menu.performShortcut(keyCode, event, 0);
            } else {
                handled = false;
            }
        }

        return handled;
    }

    /**
     * A true result means the bar should be shown, and updateVisibility calls showActionBar on
     * true. An active action mode forces true. Otherwise the result is true only when neither the
     * user nor action mode has hidden the bar.
     */
    static boolean shouldHideActionBar(boolean hiddenByUser, boolean hiddenForActionMode, boolean actionModeShowing) {
        boolean result;
        if (actionModeShowing) {
            result = true;
        } else {
            result = false;
            if (!hiddenByUser && !hiddenForActionMode) {
                result = true;
            }
        }

        return result;
    }


    /**
     * An action mode whose menu, title and custom view live on the outer context bar. It stays in
     * effect only while it is the outer actionMode.
     */
    public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
        private final Context actionModeContext;
        final MenuBuilder actionModeMenu;
        private ActionMode.Callback actionModeCallback;
        private WeakReference<View> customViewRef;

        public ActionModeImpl(Context context, ActionMode.Callback callback) {
            this.actionModeContext = context;
            this.actionModeCallback = callback;
            MenuBuilder menu = new MenuBuilder(context);
            menu.actionModeType = 1;
            this.actionModeMenu = menu;
            // The mode registers itself as the menu callback, so item selection and mode changes
            // come back to onMenuItemSelected and onMenuModeChange.
            this.actionModeMenu.setCallback(this);
        }


        @Override
        public final MenuInflater getMenuInflater() {
            return new ActionMenuInflater(this.actionModeContext);
        }


        @Override
        public final Menu getMenu() {
            return this.actionModeMenu;
        }


        /**
         * Does nothing unless this is the current mode. Otherwise it tears down the mode and
         * restores the toolbar, context bar and hide-on-scroll setting.
         */
        @Override
        public final void finish() {
            if (WindowDecorActionBar.this.actionMode == this) {
                // False here means the bar will hide once the mode ends. The destroy callback is
                // then stored for the hide end listener, and otherwise runs at once.
                if (!WindowDecorActionBar.shouldHideActionBar(WindowDecorActionBar.this.hiddenByUser, WindowDecorActionBar.this.hiddenForActionMode, false)) {
                    WindowDecorActionBar.this.deferredDestroyActionMode = this;
                    WindowDecorActionBar.this.deferredDestroyCallback = this.actionModeCallback;
                } else {
                    this.actionModeCallback.onDestroyActionMode(this);
                }

                // After this, menu selections return false and mode changes are ignored, because
                // both check for a null callback.
                this.actionModeCallback = null;
                // Must follow the deferral above. An unanimated hide triggered here calls the end
                // listener synchronously, and that listener consumes the stored callback.
                WindowDecorActionBar.this.setActionModeActive(false);
                WindowDecorActionBar.this.contextView.bw();
                WindowDecorActionBar.this.decorToolbar.getToolbarView().sendAccessibilityEvent(32);
                WindowDecorActionBar.this.overlayLayout.setHideOnContentScrollEnabled(WindowDecorActionBar.this.hideOnContentScroll);
                WindowDecorActionBar.this.actionMode = null;
            }

        }


        /**
         * Reprepares the menu only for the current mode. Item-change dispatch is paused around
         * onPrepareActionMode and resumes in finally, even if the callback throws.
         */
        @Override
        public final void invalidate() {
            if (WindowDecorActionBar.this.actionMode == this) {
                this.actionModeMenu.stopDispatchingItemsChanged();

                try {
                    this.actionModeCallback.onPrepareActionMode(this, this.actionModeMenu);
                } finally {
                    this.actionModeMenu.startDispatchingItemsChanged();
                }
            }

        }

        /**
         * Asks the callback to populate the menu, with item-change dispatch paused. The callback's
         * answer decides whether startActionMode installs the mode.
         */
        public final boolean createActionMode() {
            this.actionModeMenu.stopDispatchingItemsChanged();

            boolean created;
            try {
                created = this.actionModeCallback.onCreateActionMode(this, this.actionModeMenu);
            } finally {
                this.actionModeMenu.startDispatchingItemsChanged();
            }

            return created;
        }


        @Override
        public final void setCustomView(View view) {
            WindowDecorActionBar.this.contextView.setCustomView(view);
            // Only a weak reference is kept, so getCustomView can return null after the view has
            // been collected.
            this.customViewRef = new WeakReference<>(view);
        }


        @Override
        public final void setSubtitle(CharSequence subtitle) {
            WindowDecorActionBar.this.contextView.setSubtitle(subtitle);
        }


        @Override
        public final void setTitle(CharSequence title) {
            WindowDecorActionBar.this.contextView.setTitle(title);
        }


        @Override
        public final void setTitle(int resId) {
            // Resources come from the outer mContext (the toolbar's context), not from the mode's
            // own context.
            this.setTitle(WindowDecorActionBar.this.mContext.getResources().getString(resId));
        }


        @Override
        public final void setSubtitle(int resId) {
            this.setSubtitle(WindowDecorActionBar.this.mContext.getResources().getString(resId));
        }


        @Override
        public final CharSequence getTitle() {
            return WindowDecorActionBar.this.contextView.getTitle();
        }


        @Override
        public final CharSequence getSubtitle() {
            return WindowDecorActionBar.this.contextView.getSubtitle();
        }


        @Override
        public final void setTitleOptionalHint(boolean titleOptional) {
            // The superclass records the hint, and the context bar gets the same value so its
            // layout follows it.
            super.setTitleOptionalHint(titleOptional);
            WindowDecorActionBar.this.contextView.setTitleOptional(titleOptional);
        }


        @Override
        public final boolean isTitleOptional() {
            return WindowDecorActionBar.this.contextView.lm;
        }


        @Override
        public final View getCustomView() {
            View customView;
            // Returns null both when no custom view was set and when the referenced view has since
            // been collected.
            if (this.customViewRef != null) {
                customView = this.customViewRef.get();
            } else {
                customView = null;
            }

            return customView;
        }

        @Override
        public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            boolean handled;
            // After finish has cleared the callback, selections are reported as unhandled.
            if (this.actionModeCallback != null) {
                handled = this.actionModeCallback.onActionItemClicked(this, item);
            } else {
                handled = false;
            }

            return handled;
        }

        @Override
        public final void onMenuModeChange(MenuBuilder menu) {
            // Reprepares the menu and then opens the context bar's overflow. After finish it does
            // nothing.
            if (this.actionModeCallback != null) {
                this.invalidate();
                WindowDecorActionBar.this.contextView.showOverflowMenu();
            }

        }
    }
}
