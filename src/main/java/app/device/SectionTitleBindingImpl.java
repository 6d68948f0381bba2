/*
 * Binds the section title row: mapped slot 1 becomes the base class's title TextView, and slot 0,
 * a FrameLayout, is held only in this class. With no layout variables, the state is a single dirty
 * bit that invalidateAll sets before requesting a rebind and executeBindings clears.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SectionTitleBindingImpl extends SectionTitleBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Maps the title view id to slot 1; the two-slot array from mapBindings is indexed to match
    // the casts in the private constructor.
    sViewsWithIds.put(R.id.title_text,1);
  }

  private final FrameLayout container;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll replaces it
   * with 1.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SectionTitleBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SectionTitleBindingImpl(final DataBindingComponent bindingComponent,
                                 final View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SectionTitleBindingImpl(final DataBindingComponent bindingComponent,
                                  final View root, final Object[] bindings)
  {
    super(bindingComponent, root, 
      (TextView) bindings[1]
      );
    this.container = (FrameLayout) bindings[0];
    // Clears the container's tag once mapBindings has used it to find the view.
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
    // Returns false for every change, as nothing observable is bound.
    return false;
  }

  // Update ui fields.
  /** {@inheritDoc} */
  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      this.mDirtyFlags = 0L;
    }
  }
}
