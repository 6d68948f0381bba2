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
 * Binds a drilldown row to a DrillDownItem. The bit layout is the same as in
 * SettingsItemBindingImpl: 0x1 to 0x8 for the fields, 0x10 for the item and 0x20 for a full
 * rebind.
 */
public final class SettingsDrilldownBindingImpl extends SettingsDrilldownBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SettingsDrilldownBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SettingsDrilldownBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root)
  {
    // Slot 0 is the root, 1 the title, 2 the value and 3 the icon. The casts below depend on this
    // order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsDrilldownBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root, final Object[] bindings)
  {
    super(bindingComponent, root, 
      (ConstraintLayout) bindings[0], 
      (ImageView) bindings[3], 
      (TextView) bindings[1], 
      (TextView) bindings[2]
      );
    // Clears the layout tags so they are not read as binding tags.
    this.root.setTag(null);
    this.icon.setTag(null);
    this.title.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all flag.
  /** {@inheritDoc} */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The full-rebind bit is part of every field mask below.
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
  public final void setItem(final DrillDownItem Item)
  {
    this.mItem = Item;
    synchronized(this)
    {
      // Setting the item dirties every field, because 0x10 is in all four masks.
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
    // The slot numbers match the updateRegistration calls in executeBindings.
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
    // Only a change to the whole observable marks it dirty.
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
      // Takes the bits and resets them atomically. Changes made during binding set bits again for
      // the next pass.
      flags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Locals
    final String value;
    final Boolean enabledGet;
    final String field1;
    final int iconResIdGet;
    // Item
    final DrillDownItem item = mItem;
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
        // A null item unregisters each observable and clears its view.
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
        // A null icon id becomes 0.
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
    // Checks bitfield mask for icon.
    if (0 != (flags & 0x34L))
    {
      // Sets direct value to view.
      ToneMatchViewsKt.setImageViewResource(this.icon, iconResIdGet);
    }
    // Checks bitfield mask for title.
    if (0 != (flags & 0x32L))
    {
      // Sets direct value to view.
      TextViewBindingAdapter.setText(this.title, field1);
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
