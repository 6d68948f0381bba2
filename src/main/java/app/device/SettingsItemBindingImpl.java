package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a settings row with a title, an icon and a value text to a SettingsItem. Dirty bits 0x1 to
 * 0x8 track the enabled, title, icon and value observables, 0x10 tracks the item and 0x20 forces a
 * full rebind.
 */
public final class SettingsItemBindingImpl extends SettingsItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set so that any rebind before invalidateAll runs still refreshes all
   * views.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SettingsItemBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SettingsItemBindingImpl(final DataBindingComponent bindingComponent,
                                 final View root)
  {
    // Four view slots: 0 is the root, 1 the title, 2 the value and 3 the icon. The order must
    // match the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings)
  {
    super(bindingComponent, root, 
      (TextView) bindings[1], 
      (ImageView) bindings[3], 
      (TextView) bindings[2],
      (ConstraintLayout) bindings[0]
      );
    // Clears the layout tags so they are not taken for binding tags once the views are mapped.
    this.title.setTag(null);
    this.icon.setTag(null);
    this.value.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all flag.
  /** {@inheritDoc} */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit. It is included in every mask in executeBindings, so every
      // view gets refreshed.
      mDirtyFlags = 0x20L;
    }
    requestRebind();

  }
  // Has pending binding flag.
  /** {@inheritDoc} */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  /** {@inheritDoc} */
  @Override
  public final void setItem(final SettingsItem Item)
  {
    this.mItem = Item;
    synchronized(this)
    {
      // A new item dirties all four fields, because each mask, 0x31, 0x32, 0x34 and 0x38, contains
      // 0x10.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();

  }

  // Field listener.
  /** {@inheritDoc} */
  @Override
  public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId)
  {
    // The localFieldId is the slot passed to updateRegistration: 0 is enabled, 1 title, 2 icon and
    // 3 value. Any unknown slot reports no change.
    switch (localFieldId) {
      case 0:
        return onFieldChange0(fieldId);
      case 1:
        return onFieldChange1(fieldId);
      case 2:
        return onFieldChange2(fieldId);
      case 3:
        return onFieldChange3(fieldId);
    }
    return false;
  }
  // Field update listener for 'enabled' object.
  private boolean onFieldChange0(final int fieldId) {
    // Only a change of the whole observable marks the field dirty. Other property ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this)
      {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  // Field update listener for 'title' object.
  private boolean onFieldChange1(final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this)
      {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  // Field update listener for 'icon' object.
  private boolean onFieldChange2(final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this)
      {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  // Field update listener for 'value' object.
  private boolean onFieldChange3(final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this)
      {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  // Update ui fields.
  /** {@inheritDoc} */
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized(this)
    {
      // Takes and clears the bits under the lock, so changes that arrive during binding schedule a
      // new pass instead of being lost.
      flags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Locals
    final String value;
    final Boolean enabledGet;
    final String field1;
    final int iconResIdGet;
    // Item
    final DrillDownItem item = (DrillDownItem) mItem;
    // Checks bitfield mask for any item flag.
    if (0 != (flags & 0x3fL))
    {
      // Observables.
      ObservableState<Boolean> value2 = null;
      ObservableState<String> field1_2 = null;
      ObservableState<String> enabled = null;
      ObservableState<Integer> iconResId = null;
      // Checks bitfield mask for enabled.
      if (0 != (flags & 0x31L))
      {
        // With a null item, each registration below is given null, which drops the old listener,
        // and each view is set to null or 0.
        if (item != null) {
          value2 = item.subTitleVisible;
        }
        // Field listener enabled.
        updateRegistration(0, value2);
        if (value2 != null) {
          enabledGet = value2.get();
        }
        else {
          enabledGet = null;
        }
      }
      else {
        enabledGet = null;
      }
      // Checks bitfield mask for title.
      if (0 != (flags & 0x32L))
      {
        if (item != null) {
          field1_2 = item.titleState;
        }
        // Field listener title.
        updateRegistration(1, field1_2);
        if (field1_2 != null) {
          field1 = field1_2.get();
        }
        else {
          field1 = null;
        }
      }
      else {
        field1 = null;
      }
      // Checks bitfield mask for icon.
      if (0 != (flags & 0x34L))
      {
        if (item != null) {
          iconResId = item.iconState;
        }
        // Field listener icon.
        updateRegistration(2, iconResId);
        // A missing icon id is unboxed to 0.
        iconResIdGet = safeUnbox(iconResId != null ? iconResId.get() : null);
      }
      else {
        iconResIdGet = 0;
      }
      // Checks bitfield mask for value.
      if (0 != (flags & 0x38L))
      {
        if (item != null) {
          enabled = item.subTitleState;
        }
        // Field listener value.
        updateRegistration(3, enabled);
        if (enabled != null) {
          value = enabled.get();
        }
        else {
          value = null;
        }
      }
      else {
        value = null;
      }
    }
    else {
      enabledGet = null;
      field1 = null;
      iconResIdGet = 0;
      value = null;
    }
    // Checks bitfield mask for title.
    if (0 != (flags & 0x32L))
    {
      // Sets direct value to view.
      TextViewBindingAdapter.setText(this.title, field1);
    }
    // Checks bitfield mask for icon.
    if (0 != (flags & 0x34L))
    {
      // Sets direct value to view.
      ToneMatchViewsKt.setImageViewResource(this.icon, iconResIdGet);
    }
    // Checks bitfield mask for value.
    if (0 != (flags & 0x38L))
    {
      // Sets direct value to view.
      TextViewBindingAdapter.setText(this.value, value);
    }
    // Checks bitfield mask for enabled.
    if (0 != (flags & 0x31L))
    {
      // Sets direct value to view.
      ViewUtils.setEnabled(this.value, enabledGet);
    }
  }
}
