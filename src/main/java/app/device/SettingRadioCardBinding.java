/*
 * Binds a card's views to the observable states of a SceneItem: highlighted, selected, busy,
 * focused, visible, locked, expanded and label. setItem and the eight change handlers set bits in
 * mDirtyFlags under the object's lock. executeBindings takes and clears those bits, re-reads only
 * the affected states, re-registers observers on them and updates only the views whose masks
 * match. Thumbnail and footer visibility combine selected or focused with locked. Five click
 * listeners built in the constructor send clicks on the overlay, action icon, icon, body and
 * header back into onItemClick, which forwards them to the item.
 */
package app.device;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingRadioCardBinding extends SceneItemBinding implements ItemClickListener.ItemClickHandler {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps a view id to its slot in the bindings array and is filled in the static block at the
     * end of the class.
     */
    private static final SparseIntArray viewsWithIds;

    private final CardView cardView;

    private final View divider;

    private final ProgressBar loadingIndicator;

    private final TextView loadingText;

    private final ImageView thumbnail;

    private final ProgressBar progressIndicator;

    private final TextView progressLabel;

    private final ProgressBar spinner;

    private final ImageView actionIcon;

    /**
     * The five listeners are numbered 1 to 5 to match the cases of onItemClick.
     */
    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback4;

    private final android.view.View.OnClickListener mCallback5;

    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits 1 to 128 mark changes in the eight observed states (1 highlighted, 2 selected, 4 busy,
     * 8 focused, 16 visible, 32 locked, 64 expanded, 128 label). 256 marks a new item and 512 a
     * full refresh. Higher bits are added only to a local copy inside executeBindings.
     */
    private long mDirtyFlags;

    public SettingRadioCardBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, slots 0 to 15. mapBindings fills the slots from
        // the views' binding tags and from the id in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private SettingRadioCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 15, 12, 9, 8, 2 and 7 go to views held by the superclass, and the remaining
        // slots are kept in this class's own fields.
        super(bindingComponent, root, (ImageView) bindings[6], (FrameLayout) bindings[15], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[8], (
                ConstraintLayout) bindings[2], (TextView) bindings[7]);

        // All bits are set here, but invalidateAll at the end of the constructor overwrites them
        // with 512.
        this.mDirtyFlags = -1L;

        // Clearing the tag removes the binding tag that mapBindings read to place the view. The
        // same is done for each bound view below.
        this.bodyLayout.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.divider = (View) bindings[1];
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

        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);

        this.mCallback2 = new ItemClickListener(this, 2);

        this.mCallback3 = new ItemClickListener(this, 3);

        this.mCallback4 = new ItemClickListener(this, 4);

        this.mCallback5 = new ItemClickListener(this, 5);

        this.mCallback1 = new ItemClickListener(this, 1);

        // Schedules the first binding pass, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // only the flag that rebinds the click listeners; the rest is bound on demand
            this.mDirtyFlags = 512L;
        }
        // Each property mask tested in executeBindings (769, 770, 772, 784, 800, 802, 808, 832,
        // 896) contains 512. The pass scheduled here therefore re-reads all eight states and
        // updates every bound view, as well as the listeners.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits 1 to 512 are ever stored in the field, so any pending state or item
            // change, or a full refresh, makes this true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(SceneItem item) {
        // The field is assigned before the bit is set, so the pass this schedules reads the new
        // item.
        this.item = item;

        synchronized (this) {
            // Bit 256 is in every property mask, so a new item re-reads all eight states. The
            // updateRegistration calls then move each observer from the old item's state to the
            // new one.
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 highlighted,
        // 1 selected, 2 busy, 3 focused, 4 visible, 5 locked, 6 expanded, 7 label. Returning true
        // makes the framework schedule a rebind.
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

        // Slots outside 0 to 7 are never registered here and cause no rebind.
        return false;
    }

    /**
     * Only a change reported as BR._all marks the property dirty. Any other fieldId returns
     * false and leaves the flags alone. The seven handlers below follow the same rule, each with
     * its own bit.
     */
    private boolean onChangeItemHighlighted(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 is only in mask 769, which sets progressIndicator and progressLabel.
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
                // Bit 2 is in masks 802 and 770, so a selected change refreshes both the thumbnail
                // and the divider.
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
                // Bit 4 appears only in mask 772, which drives the spinner alone.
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
                // Bit 8 is in mask 808, which recomputes footer visibility.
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
                // Bit 16 (mask 784) updates loadingIndicator and loadingText together.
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
                // Bit 32 is in masks 800, 802 and 808. A locked change therefore updates icon and
                // actionIcon visibility and also re-evaluates the thumbnail and footer.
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
                // Bit 64 (mask 832) only replaces the icon drawable.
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
                // Bit 128 (mask 896) only resets the label text.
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
        // Because the bits are taken and cleared under the lock, a change reported during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The item is read once, so every block in this pass works on the same item.
        SceneItem sceneItem = this.item;

        // 1023 covers bits 1 through 512. When none is set, all values take the defaults in the
        // else branch.
        if ((dirtyFlags & 1023L) != 0L) {

            if ((dirtyFlags & 769L) != 0L) {
                ObservableState<Boolean> viewModelHighlighted = null;
                if (sceneItem != null) {
                    viewModelHighlighted = sceneItem.highlighted;
                }

                // Registering slot 0 observes this state so that its next change arrives in
                // onFieldChange. Passing null, as happens for a null item, drops the observer.
                updateRegistration(0, viewModelHighlighted);

                // safeUnbox turns a null state or value into false. For example, a null item gives
                // highlighted false, so progressIndicator gets false and progressLabel gets true.
                viewModelHighlightedGetValue = safeUnbox(viewModelHighlighted != null ? viewModelHighlighted.get() : null);

                viewModelHighlightedGetValueNot = !viewModelHighlightedGetValue;
            } else {
                viewModelHighlightedGetValue = false;

                viewModelHighlightedGetValueNot = false;
            }

            // Mask 802 also holds the locked bit 32, because thumbnail visibility depends on
            // locked as well as selected.
            if ((dirtyFlags & 802L) != 0L) {
                ObservableState<Boolean> viewModelSelected = null;
                if (sceneItem != null) {
                    viewModelSelected = sceneItem.selected;
                }

                updateRegistration(1, viewModelSelected);

                viewModelSelectedGetValue = safeUnbox(viewModelSelected != null ? viewModelSelected.get() : null);

                if ((dirtyFlags & 802L) != 0L) {
                    if (viewModelSelectedGetValue) {
                        // Bit 8192 records "selected is true" for this pass only. The locked
                        // lookup further down runs only when this bit or the focused-true bit is
                        // set.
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
                        // Bit 32768 plays the same role for focused, gating the locked lookup used
                        // by the footer.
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

                // The value and its negation drive loadingIndicator and loadingText, so the two
                // views always receive opposite values.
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

                // Locked stays a Boolean, possibly null, and is passed unchanged to
                // ViewUtils.setVisible for icon and actionIcon.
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
                // Expanded true picks the selected radio drawable. False, or a null item or state,
                // picks the plain one.
                if (iconExpanded) {
                    drawableResId = R.drawable.ic_selected_radio_button;
                } else {
                    drawableResId = R.drawable.ic_radio_button;
                }

                // The drawable is resolved through the icon view's context.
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

                // A null item or state gives null text.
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
            // The 800 block runs only for bits 32, 256 or 512. After a selected-only or
            // focused-only change, viewModelLocked is still null here, so the state is read again
            // from the item.
            if (sceneItem != null) {
                viewModelLocked = sceneItem.locked;
            }

            updateRegistration(5, viewModelLocked);

            if (viewModelLocked != null) {
                viewModelLockedGetValue = viewModelLocked.get();
            }

            // A missing lock state counts as unlocked: safeUnbox(null) is false, so the negation
            // is true.
            viewModelLockedGetValueNot = !safeUnbox(viewModelLockedGetValue);
        } else {
            viewModelLockedGetValueNot = false;
        }

        // && binds tighter than ?:, so the thumbnail is visible only when selected is true and
        // locked is not. Selected true with locked false gives true; locked true gives false;
        // selected false gives false.
        boolean thumbnailVisible = (dirtyFlags & 802L) != 0L && viewModelSelectedGetValue ? viewModelLockedGetValueNot : false;

        // The footer follows the same rule, with focused in place of selected.
        boolean footerVisible = (dirtyFlags & 808L) != 0L && viewModelFocusedGetValue ? viewModelLockedGetValueNot : false;

        // Listeners are attached only on a full refresh, since the listener fields are final and
        // never change after construction.
        if ((dirtyFlags & 512L) != 0L) {
            this.icon.setOnClickListener(this.mCallback3);

            this.actionIcon.setOnClickListener(this.mCallback2);

            this.headerLayout.setOnClickListener(this.mCallback5);

            this.bodyLayout.setOnClickListener(this.mCallback4);

            this.overlayLayout.setOnClickListener(this.mCallback1);
        }

        // Each view update below is guarded by the mask of the states it depends on, so an
        // unrelated change leaves that view untouched.
        if ((dirtyFlags & 832L) != 0L) {
            this.icon.setImageDrawable(viewModelIcon);
        }

        if ((dirtyFlags & 800L) != 0L) {
            ViewUtils.setVisible(this.icon, viewModelLockedGetValue);

            ViewUtils.setVisible(this.actionIcon, viewModelLockedGetValue);
        }

        // The divider's mask 770 has no locked bit, so it follows selected alone.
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
        // Sources as wired in executeBindings: 1 overlayLayout, 2 actionIcon, 3 icon, 4
        // bodyLayout, 5 headerLayout. A click that arrives while no item is bound is ignored in
        // every case.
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
        // Only the loading_indicator id is mapped here, to slot 15, the FrameLayout handed to the
        // superclass. mapBindings finds all other slots through their binding tags.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.loading_indicator, 15);

    }
}
