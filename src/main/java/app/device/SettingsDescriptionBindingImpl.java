/*
 * Binds the settings description row, taking slot 1 of the mapped views as the base class's title
 * TextView and keeping slot 0, a FrameLayout, in a private field. Binding state is one dirty bit:
 * the constructor's invalidateAll sets it and requests a rebind, and executeBindings resets it
 * because no variables need writing to views.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsDescriptionBindingImpl extends SettingsDescriptionBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static
  {
    // Registers the title view's id for slot 1 of the two slots passed to mapBindings.
    sViewsWithIds.put(R.id.title_text,1);
  }

  private final FrameLayout container;

  /**
   * Any nonzero value means a rebind is pending; -1 covers the window before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new SettingsDescriptionBindingImpl.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   */
  public SettingsDescriptionBindingImpl(final DataBindingComponent bindingComponent,
                                        final View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SettingsDescriptionBindingImpl(final DataBindingComponent bindingComponent,
                                         final View root, final Object[] bindings)
  {
    super(bindingComponent, root, 
      (TextView) bindings[1]
      );
    this.container = (FrameLayout) bindings[0];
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
    // No observables are registered, so a field change never requests a rebind.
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
