/*
 * Binds a settings row with a toggle switch to three inputs (a view model, a subtitle string and a
 * badge count) and also watches two observable states on the view model: the enabled state and the
 * toggle state. Each setter, and each whole-object change event from an observed state, ORs a bit
 * into dirtyFlags and asks for a rebind. executeBindings takes those bits and uses masks to update
 * only the views fed by the changed inputs. The enabled state decides whether the toggle state is
 * read at all, and together they choose whether the title or the container is shown. Tapping the
 * overlay icon passes the view model to its onRemove callback.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.uielements.ToggleSwitch;

public final class SettingsToggleBindingImpl extends ToggleItemBinding implements ItemClickListener.ItemClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // The barriers have IDs but no expressions. Slot 8 becomes the top barrier field and slot 9
    // the bottom one.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.barrier_top, 8);
    viewsWithIds.put(R.id.barrier_bottom, 9);
  }

  /**
   * The bits are 0x1 toggle state changed, 0x2 enabled state changed, 0x8 subtitle, 0x10 view
   * model, 0x20 badge count and 0x40 full rebind. Bits 0x80 and 0x100 are set only in the local
   * copy inside executeBindings, to record disabled or enabled.
   */
  private long dirtyFlags = -1L;;

  @NonNull
  private final ImageView overlayIcon;

  @NonNull
  private final View.OnClickListener clickListener;

  public SettingsToggleBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 10, includes, viewsWithIds));
  }
  private SettingsToggleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root
      , (Barrier) bindings[9]
      , (Barrier) bindings[8]
      , (ImageView) bindings[1]
      , (ToggleSwitch) bindings[6]
      , (TextView) bindings[2]
      , (TextView) bindings[5]
      , (LinearLayout) bindings[3]
      , (TextView) bindings[4]
      , (ConstraintLayout) bindings[0]
      );
    this.icon.setTag(null);
    this.toggle.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.container.setTag(null);
    this.overlayIcon = (ImageView) bindings[7];
    this.overlayIcon.setTag(null);
    this.descriptionView.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    // Routes clicks to onItemClick; it is attached to the overlay icon on a full rebind.
    this.clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask that executeBindings tests, so this one bit refreshes every
        // view.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toggle state and 1 is the enabled state, matching the
    // updateRegistration slots used in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onStateChanged(fieldId);
        case 1 :
            return onEnabledChanged(fieldId);
    }
    return false;
  }
  private boolean onStateChanged(int fieldId) {
    // Only a whole-object change counts. A change reported for a single property returns false and
    // causes no rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
        }
    }
    return false;
  }
  private boolean onEnabledChanged(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
        }
    }
    return false;
  }

  @Override
  public final void setBadgeCount(@Nullable Integer badgeCount) {
    this.mBadgeCount = badgeCount;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.badgeCount);
    super.requestRebind();
  }
  @Override
  public final void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }
  @Override
  public final void setViewModel(@Nullable ToggleViewModel2 viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // A new view model sets 0x10, which lies in both the 0x53 and 0x50 masks. As a result, the
        // trust flag, the error label, both observed states and the visibility of the title and
        // container are all recomputed.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a change event that arrives during
        // this pass marks the work again.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String subtitle = this.mSubtitle;
    app.device.ToggleViewModel2 viewModel = this.mViewModel;
    java.lang.Integer badgeCount = this.mBadgeCount;
    boolean micIconVisibleVal = false;
    boolean isEnabled = false;
    app.device.ObservableState<java.lang.Boolean> enabledState = null;
    boolean toggleVisible = false;
    app.device.ObservableState<java.lang.Boolean> toggleState = null;
    java.lang.Boolean toggleStateGet = null;
    java.lang.Boolean containerVisible = null;
    boolean titleVisible = false;
    int badgeCountValue = 0;
    java.lang.String errorLabel = null;
    app.device.StringResources stringResources = null;

    // 0x53 covers a full rebind, a new view model, or a change in the enabled or toggle state:
    // anything that can change whether the row is enabled or checked. Inside it, the 0x50 check
    // limits the trust and label reads to full rebinds and view model changes.
    if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isTrusted
                        micIconVisibleVal = viewModel.isTrusted;
                        // read viewModel.stringResources
                        stringResources = viewModel.stringResources;
                    }

                    // read !viewModel.isTrusted
                    toggleVisible = !micIconVisibleVal;

                    // A missing view model or string holder leaves the error label null, which
                    // clears the description text.
                    if (stringResources != null) {
                        // read viewModel.stringResources.getErrorLabel()
                        errorLabel = stringResources.getErrorLabel();
                    }
            }
            if (viewModel != null) {
                // read viewModel.enabledState
                enabledState = viewModel.enabledState;
            }
            // Registering slot 1 moves the observer to the current enabled state, or drops it when
            // that state is null; later changes then arrive through onFieldChange with local field
            // 1.
            updateRegistration(1, enabledState);

            // read viewModel.enabledState.get()
            isEnabled = ViewDataBinding.safeUnbox(enabledState != null ? enabledState.get() : null);
        // The enabled result is recorded as 0x100 or 0x80 in the local copy only, so later steps
        // can branch on it. For example, enabled true adds 0x100, which lets the block below read
        // the toggle state.
        if((dirtyFlags & 0x53L) != 0) {
            if(isEnabled) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }
    // read (dirtyFlags & 0x60L) != 0
    boolean dirtyFlags0x60L = (dirtyFlags & 0x60L) != 0;
    if (dirtyFlags0x60L) {
        // A null badge count unboxes to 0.
        badgeCountValue = ViewDataBinding.safeUnbox(badgeCount);
    }

    // the toggle state is only observed while the item is enabled
    if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toggleState
                    toggleState = viewModel.toggleState;
                }
                updateRegistration(0, toggleState);

                if (toggleState != null) {
                    // read viewModel.toggleState.get()
                    toggleStateGet = toggleState.get();
                }
    }
    // read (dirtyFlags & 0x53L) != 0
    boolean dirtyFlags0x53L = (dirtyFlags & 0x53L) != 0;
    // Example: enabled with the toggle state true gives containerVisible true and titleVisible
    // false. When disabled, the container is hidden and the title shown, whatever the toggle
    // holds.
    if (dirtyFlags0x53L) {
        // read viewModel.enabledState.get() ? viewModel.toggleState.get() : false
        containerVisible = isEnabled ? toggleStateGet.booleanValue() : false;
        titleVisible = !ViewDataBinding.safeUnbox(containerVisible);
    }
    // read (dirtyFlags & 0x48L) != 0
    boolean dirtyFlags0x48L = (dirtyFlags & 0x48L) != 0;
    // read (dirtyFlags & 0x50L) != 0
    boolean dirtyFlags0x50L = (dirtyFlags & 0x50L) != 0;
    // read (dirtyFlags & 0x40L) != 0
    boolean dirtyFlags0x40L = (dirtyFlags & 0x40L) != 0;

    if (dirtyFlags0x60L) {
        // The unboxed badge count is handed to the image helper as the icon value.
        ToneMatchViewsKt.setImageViewResource(this.icon, badgeCountValue);
    }
    if (dirtyFlags0x50L) {
        // The toggle shows only when the row is not trusted, and the overlay icon only when it is,
        // so exactly one of the two is visible. A null view model counts as untrusted.
        this.toggle.setViewModel(viewModel);
        ViewUtils.setVisibleOrGone(this.toggle, toggleVisible);
        ViewUtils.setVisibleOrGone(this.overlayIcon, micIconVisibleVal);
        TextViewBindingAdapter.setText(this.descriptionView, errorLabel);
    }
    if (dirtyFlags0x48L) {
        TextViewBindingAdapter.setText(this.titleView, subtitle);
        TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if (dirtyFlags0x53L) {
        ViewUtils.setVisibleOrGone(this.titleView, titleVisible);
        ViewUtils.setVisibleOrGone(this.container, containerVisible);
    }
    if (dirtyFlags0x40L) {
        // The listener never changes, so it is attached only on a full rebind.
        this.overlayIcon.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onItemClick(int type, View view) {
    // viewModel
    app.device.ToggleViewModel2 viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = (viewModel != null);

    if (viewModelJavaLangObjectNull) {
        // With no view model bound, the tap is ignored; otherwise onRemove receives the same view
        // model that is bound.
        viewModel.onRemove.invoke(viewModel);
    }
  }
}
