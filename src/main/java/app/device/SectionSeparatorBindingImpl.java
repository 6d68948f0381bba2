/*
 * Binds the separator row, casting mapped slot 0 to a FrameLayout and slot 1 to the title
 * TextView. The layout has no variables, so the only state is one dirty bit: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SectionSeparatorBindingImpl extends SectionSeparatorBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Puts the title view at slot 1 of the two slots mapBindings fills; slot 0 holds the
    // container.
    sViewsWithIds.put(R.id.title_text,1);
  }

  /**
   * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SectionSeparatorBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SectionSeparatorBindingImpl(final DataBindingComponent bindingComponent,
                                     final View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SectionSeparatorBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root, final Object[] bindings)
  {
    super(bindingComponent, root, 
      (FrameLayout) bindings[0], 
      (TextView) bindings[1]
      );
    this.container.setTag(null);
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
    // Nothing observable is bound, so no field change marks this binding dirty.
    return false;
  }

  // Update ui fields.
  /** {@inheritDoc} */
  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
      this.mDirtyFlags = 0L;
    }
  }
}
