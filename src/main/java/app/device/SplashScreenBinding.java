/*
 * Binding for the splash layout, which only exposes its SplashScreenView. It has no variables and
 * observes no fields, so a bind pass just clears the pending flag. invalidateAll sets that flag at
 * construction, and hasPendingBindings reports it until the first bind.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.SplashScreenView;

public final class SplashScreenBinding extends SplashScreenBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public SplashScreenBinding(DataBindingComponent bindingComponent, View root) {
    // A single slot: the splash view is itself the root, at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SplashScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (SplashScreenView) bindings[0]);
    this.splashScreen.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, and it marks a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so nothing here can request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind, which makes hasPendingBindings false afterwards.
      mDirtyFlags = 0;
    }
  }

}
