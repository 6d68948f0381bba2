/*
 * Binds the divider row, passing mapped slot 1 to the base class as the divider view and keeping
 * slot 0, a LinearLayout, as divider2. There are no layout variables, so executeBindings only
 * clears the dirty bit that invalidateAll sets before it requests a rebind.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsDividerBindingImpl extends SettingsDividerBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Places the divider id at slot 1 of the two slots mapBindings fills, so the cast to View in
    // the private constructor finds it.
    sViewsWithIds.put(R.id.divider,1);
  }

  private final LinearLayout divider2;

  /**
   * -1 reports a pending binding until the first executeBindings; 1 is the only bit invalidateAll
   * uses.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SettingsDividerBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SettingsDividerBindingImpl(final DataBindingComponent bindingComponent,
                                    final View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SettingsDividerBindingImpl(final DataBindingComponent bindingComponent,
                                     final View root, final Object[] bindings)
  {
    super(bindingComponent, root, 
      (View) bindings[1]
      );
    this.divider2 = (LinearLayout) bindings[0];
    this.divider2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all flag.
  /** {@inheritDoc} */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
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
  // Field listener.
  /** {@inheritDoc} */
  @Override
  public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId)
  {
    return false;
  }

  // Update ui fields.
  /** {@inheritDoc} */
  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      // Returning to 0 makes hasPendingBindings false until invalidateAll runs again.
      this.mDirtyFlags = 0L;
    }
  }
}
