/*
 * Binds a card's views, whose divider is a Space, to the eight observable states of a SceneItem.
 * Change handlers and setItem mark bits in mDirtyFlags under the object's lock. executeBindings
 * takes and clears them, re-reads only the affected states, keeps an observer registered on each,
 * and updates only the views whose masks match. Thumbnail and footer visibility combine selected
 * or focused with locked. Clicks on the overlay, action icon, icon, body and header come back
 * through onItemClick, which calls the matching method on the item.
 */
package app.device;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingSpaceCardBinding extends SceneItemBinding implements ItemClickListener.ItemClickHandler {

    /**
     * No included layouts, so no nested bindings are created.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Holds the id-to-slot mapping that mapBindings uses; it is set up in the static block at the
     * end of the class.
     */
    private static final SparseIntArray viewsWithIds;

    private final CardView cardView;

    private final Space divider;

    private final ProgressBar loadingIndicator;

    private final TextView loadingText;

    private final ImageView thumbnail;

    private final ProgressBar progressIndicator;

    private final TextView progressLabel;

    private final ProgressBar spinner;

    private final ImageView actionIcon;

    /**
     * Listener numbers 1 to 5 correspond to the cases of onItemClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback5;

    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bits: 1 highlighted, 2 selected, 4 busy, 8 focused, 16 visible, 32 locked, 64 expanded, 128
     * label, 256 new item, 512 full refresh. Bits from 1024 up exist only in the local copy used
     * during executeBindings.
     */
    private long mDirtyFlags;

    public SettingSpaceCardBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 16 slots. mapBindings fills them from binding tags and from the
        // single id in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private SettingSpaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 15, 12, 9, 8, 2 and 7 are passed to views held by the superclass. The other
        // slots are stored in this class's own fields below.
        super(bindingComponent, root, (ImageView) bindings[6], (FrameLayout) bindings[15], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[8], (
                ConstraintLayout) bindings[2], (TextView) bindings[7]);

        // invalidateAll at the end of this constructor replaces these all-set bits with 512.
        this.mDirtyFlags = -1L;

        // The binding tag is cleared once mapBindings has placed the view, and likewise for each
        // bound view that follows.
        this.bodyLayout.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.divider = (Space) bindings[1];
        this.divider.setTag(null);

        this.footerLayout.setTag(null);

        this.headerLayout.setTag(null);

        this.icon.setTag(null);

        this.actionIcon = (ImageView) bindings[5];
        this.actionIcon.setTag(null);

        this.labelView.setTag(null);

        this.loadingIndicator = (ProgressBar) bindings[10];
        this.loadingIndicator.setTag(null);

        this.loadingText = (TextView) bindings[11];
        this.loadingText.setTag(null);

        this.overlayLayout.setTag(null);

        this.progressIndicator = (ProgressBar) bindings[13];
        this.progressIndicator.setTag(null);

        this.progressLabel = (TextView) bindings[14];
        this.progressLabel.setTag(null);

        this.spinner = (ProgressBar) bindings[4];
        this.spinner.setTag(null);

        this.thumbnail = (ImageView) bindings[3];
        this.thumbnail.setTag(null);

        // Attaches this binding to the root view so it can be retrieved from it.
        setRootTag(root);

        this.mCallback1 = new ItemClickListener(this, 1);

        this.mCallback5 = new ItemClickListener(this, 5);

        this.mCallback2 = new ItemClickListener(this, 2);

        this.mCallback3 = new ItemClickListener(this, 3);

        this.mCallback4 = new ItemClickListener(this, 4);

        // Requests the first pass, which attaches the click listeners and reads every state.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // only the flag that rebinds the click listeners; the rest is bound on demand
            this.mDirtyFlags = 512L;
        }
        // Every property mask in executeBindings (769, 770, 772, 784, 800, 802, 808, 832, 896)
        // includes 512. This rebind therefore refreshes every bound view and all eight observers,
        // not only the listeners.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits 1 to 512 are stored, so this is true exactly while a state change, a new
            // item or a full refresh awaits binding.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(SceneItem item) {
        // Assigned before marking dirty so that the scheduled pass sees the new item.
        this.item = item;

        synchronized (this) {
            // Every property mask contains 256, so the next pass re-reads all states of the new
            // item, and updateRegistration moves each observer off the previous item's states.
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slot: 0 highlighted, 1 selected, 2 busy, 3
        // focused, 4 visible, 5 locked, 6 expanded, 7 label. A true result makes the framework
        // request a rebind.
        switch(localFieldId) {
        case 0:
            return onChangeItemHighlighted(fieldId);

        case 1:
            return onChangeItemSelected(fieldId);

        case 2:
            return onChangeItemBusy(fieldId);

        case 3:
            return onChangeItemFocused(fieldId);

        case 4:
            return onChangeItemVisible(fieldId);

        case 5:
            return onChangeItemLocked(fieldId);

        case 6:
            return onChangeItemExpanded(fieldId);

        case 7:
            return onChangeItemLabel(fieldId);
        }

        // Unknown slots are ignored and report no change.
        return false;
    }

    /**
     * A change counts only when fieldId is BR._all. Otherwise this returns false and sets
     * no bit. The other handlers differ only in their bit.
     */
    private boolean onChangeItemHighlighted(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 belongs only to mask 769, which sets progressIndicator and progressLabel.
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemSelected(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 2 is in masks 802 and 770: thumbnail and divider.
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemBusy(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 4 appears only in mask 772, the spinner.
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemFocused(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 8 is in mask 808, which recomputes the footer.
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemVisible(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 16 is in mask 784, which sets loadingIndicator and loadingText.
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemLocked(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 32 is in masks 800, 802 and 808. A locked change touches icon and actionIcon
                // and re-evaluates the thumbnail and footer.
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemExpanded(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 64 is in mask 832 only and swaps the icon drawable.
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemLabel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 128 is in mask 896 only and resets the label.
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean viewModelHighlightedGetValue;
        boolean viewModelHighlightedGetValueNot;
        boolean viewModelSelectedGetValue;
        boolean viewModelBusyGetValue;
        boolean viewModelFocusedGetValue;
        boolean viewModelVisibleGetValue;
        boolean viewModelVisibleGetValueNot;
        ObservableState<Boolean> viewModelLocked;
        Boolean viewModelLockedGetValue;
        boolean viewModelLockedGetValueNot;
        Drawable viewModelIcon;
        String viewModelLabel;
        // Snapshot and reset under the lock: a change reported while this pass runs sets new bits
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // A single read keeps the whole pass on one item.
        SceneItem sceneItem = this.item;

        // 1023 spans bits 1 to 512. With none set, the else branch supplies the defaults.
        if ((dirtyFlags & 1023L) != 0L) {

            if ((dirtyFlags & 769L) != 0L) {
                ObservableState<Boolean> viewModelHighlighted = null;
                if (sceneItem != null) {
                    viewModelHighlighted = sceneItem.highlighted;
                }

                // Slot 0 now observes this state. If the state is null the observer is removed,
                // and no later change can arrive for it.
                updateRegistration(0, viewModelHighlighted);

                // safeUnbox maps null to false. An unbound item thus gives false to
                // progressIndicator and true to progressLabel.
                viewModelHighlightedGetValue = safeUnbox(viewModelHighlighted != null ? viewModelHighlighted.get() : null);

                viewModelHighlightedGetValueNot = !viewModelHighlightedGetValue;
            } else {
                viewModelHighlightedGetValue = false;

                viewModelHighlightedGetValueNot = false;
            }

            // The locked bit is part of this mask because the thumbnail also depends on locked.
            if ((dirtyFlags & 802L) != 0L) {
                ObservableState<Boolean> viewModelSelected = null;
                if (sceneItem != null) {
                    viewModelSelected = sceneItem.selected;
                }

                updateRegistration(1, viewModelSelected);

                viewModelSelectedGetValue = safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);

                if ((dirtyFlags & 802L) != 0L) {
                    if (viewModelSelectedGetValue) {
                        // Bit 8192 means "selected is true" for this pass and enables the second
                        // locked lookup further down.
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            } else {
                viewModelSelectedGetValue = false;
            }

            if ((dirtyFlags & 772L) != 0L) {
                ObservableState<Boolean> viewModelBusy = null;
                if (sceneItem != null) {
                    viewModelBusy = sceneItem.busy;
                }

                updateRegistration(2, viewModelBusy);

                viewModelBusyGetValue = safeUnbox(viewModelBusy != null ? viewModelBusy.get() : null);
            } else {
                viewModelBusyGetValue = false;
            }

            if ((dirtyFlags & 808L) != 0L) {
                ObservableState<Boolean> viewModelFocused = null;
                if (sceneItem != null) {
                    viewModelFocused = sceneItem.focused;
                }

                updateRegistration(3, viewModelFocused);

                viewModelFocusedGetValue = safeUnbox(viewModelFocused != null ? viewModelFocused.get() : null);

                if ((dirtyFlags & 808L) != 0L) {
                    if (viewModelFocusedGetValue) {
                        // Bit 32768 means "focused is true" and enables the same lookup for the
                        // footer.
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
            } else {
                viewModelFocusedGetValue = false;
            }

            if ((dirtyFlags & 784L) != 0L) {
                ObservableState<Boolean> viewModelVisible = null;
                if (sceneItem != null) {
                    viewModelVisible = sceneItem.visible;
                }

                updateRegistration(4, viewModelVisible);

                viewModelVisibleGetValue = safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);

                // loadingIndicator and loadingText always receive opposite values.
                viewModelVisibleGetValueNot = !viewModelVisibleGetValue;
            } else {
                viewModelVisibleGetValue = false;

                viewModelVisibleGetValueNot = false;
            }

            if ((dirtyFlags & 800L) != 0L) {
                viewModelLocked = null;
                if (sceneItem != null) {
                    viewModelLocked = sceneItem.locked;
                }

                updateRegistration(5, viewModelLocked);

                // Kept as a Boolean that may be null and handed directly to ViewUtils.setVisible
                // for icon and actionIcon.
                viewModelLockedGetValue = viewModelLocked != null ? viewModelLocked.get() : null;
            } else {
                viewModelLocked = null;
                viewModelLockedGetValue = null;
            }

            if ((dirtyFlags & 832L) != 0L) {
                ObservableState<Boolean> viewModelExpanded = null;
                if (sceneItem != null) {
                    viewModelExpanded = sceneItem.expanded;
                }

                updateRegistration(6, viewModelExpanded);

                boolean iconExpanded = safeUnbox(viewModelExpanded != null ? viewModelExpanded.get() : null);

                if ((dirtyFlags & 832L) != 0L) {
                    if (iconExpanded) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                int drawableResId;
                // True selects the selected radio drawable. False or null selects the plain radio
                // drawable.
                if (iconExpanded) {
                    drawableResId = R.drawable.ic_selected_radio_button;
                } else {
                    drawableResId = R.drawable.ic_radio_button;
                }

                // Resolved through the icon view's context.
                viewModelIcon = getDrawableFromResource(this.icon, drawableResId);
            } else {
                viewModelIcon = null;
            }

            if ((dirtyFlags & 896L) != 0L) {
                ObservableState<String> itemLabel = null;
                if (sceneItem != null) {
                    itemLabel = sceneItem.label;
                }

                updateRegistration(7, itemLabel);

                // No item or no state leaves the text null.
                viewModelLabel = itemLabel != null ? itemLabel.get() : null;
            } else {
                viewModelLabel = null;
            }
        } else {
            viewModelHighlightedGetValue = false;
            viewModelHighlightedGetValueNot = false;
            viewModelSelectedGetValue = false;
            viewModelBusyGetValue = false;
            viewModelFocusedGetValue = false;
            viewModelVisibleGetValue = false;
            viewModelVisibleGetValueNot = false;
            viewModelLocked = null;
            viewModelLockedGetValue = null;
            viewModelIcon = null;
            viewModelLabel = null;
        }

        // 40960 covers the "selected is true" and "focused is true" flags
        if ((dirtyFlags & 40960L) != 0L) {
            // After a selected-only or focused-only change, the 800 block was skipped and
            // viewModelLocked is null here, so locked is fetched from the item again.
            if (sceneItem != null) {
                viewModelLocked = sceneItem.locked;
            }

            updateRegistration(5, viewModelLocked);

            if (viewModelLocked != null) {
                viewModelLockedGetValue = viewModelLocked.get();
            }

            // Null locked is treated as unlocked, giving true.
            viewModelLockedGetValueNot = !safeUnbox(viewModelLockedGetValue);
        } else {
            viewModelLockedGetValueNot = false;
        }

        // Read as (mask hit && selected) ? !locked : false. Selected true with locked null gives
        // true; locked true gives false.
        boolean thumbnailVisible = (dirtyFlags & 802L) != 0L && viewModelSelectedGetValue ? viewModelLockedGetValueNot : false;

        // The footer uses the same rule with focused.
        boolean footerVisible = (dirtyFlags & 808L) != 0L && viewModelFocusedGetValue ? viewModelLockedGetValueNot : false;

        // The listeners are final fields, so they are attached only on a full refresh.
        if ((dirtyFlags & 512L) != 0L) {
            this.icon.setOnClickListener(this.mCallback3);

            this.actionIcon.setOnClickListener(this.mCallback2);

            this.headerLayout.setOnClickListener(this.mCallback5);

            this.bodyLayout.setOnClickListener(this.mCallback4);

            this.overlayLayout.setOnClickListener(this.mCallback1);
        }

        // Each update below runs only when its mask matches, leaving unaffected views as they are.
        if ((dirtyFlags & 832L) != 0L) {
            this.icon.setImageDrawable(viewModelIcon);
        }

        if ((dirtyFlags & 800L) != 0L) {
            ViewUtils.setVisible(this.icon, viewModelLockedGetValue);

            ViewUtils.setVisible(this.actionIcon, viewModelLockedGetValue);
        }

        // Mask 770 lacks the locked bit: the Space divider follows selected alone.
        if ((dirtyFlags & 770L) != 0L) {
            ViewUtils.setVisible(this.divider, viewModelSelectedGetValue);
        }

        if ((dirtyFlags & 784L) != 0L) {
            ViewUtils.setVisible(this.loadingIndicator, viewModelVisibleGetValue);

            ViewUtils.setVisible(this.loadingText, viewModelVisibleGetValueNot);
        }

        if ((dirtyFlags & 769L) != 0L) {
            ViewUtils.setVisible(this.progressIndicator, viewModelHighlightedGetValue);

            ViewUtils.setVisible(this.progressLabel, viewModelHighlightedGetValueNot);
        }

        if ((dirtyFlags & 802L) != 0L) {
            ViewUtils.setVisible(this.thumbnail, thumbnailVisible);
        }

        if ((dirtyFlags & 772L) != 0L) {
            ViewUtils.setVisible(this.spinner, viewModelBusyGetValue);
        }

        if ((dirtyFlags & 808L) != 0L) {
            ViewUtils.setVisible(this.footerLayout, footerVisible);
        }

        if ((dirtyFlags & 896L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SceneItem sceneItem;
        // Sources per executeBindings: 1 overlayLayout, 2 actionIcon, 3 icon, 4 bodyLayout, 5
        // headerLayout. Clicks while no item is bound do nothing.
        switch(sourceId) {
        case 1:
            sceneItem = this.item;
            if (sceneItem != null) {
                sceneItem.requestPrimary();
            }
            break;
        case 2:
            sceneItem = this.item;
            if (sceneItem != null) {
                sceneItem.requestQuaternary();
            }
            break;
        case 3:
            sceneItem = this.item;
            if (sceneItem != null) {
                sceneItem.toggleExpanded();
            }
            break;
        case 4:
            sceneItem = this.item;
            if (sceneItem != null) {
                sceneItem.requestSecondary();
            }
            break;
        case 5:
            sceneItem = this.item;
            if (sceneItem != null) {
                sceneItem.requestTertiary();
            }
            break;
        }
    }
    static {
        viewsWithIds = new SparseIntArray();

        // Maps the loading_indicator id to slot 15, the FrameLayout passed to the superclass. The
        // remaining slots come from binding tags.
        viewsWithIds.put(R.id.loading_indicator, 15);

    }
}
