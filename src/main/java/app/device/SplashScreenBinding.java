package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.SplashScreenView;

/**
 * Nothing is bound here. fB only clears the flags, so the full-rebind bit 0x1 set by fC is simply
 * consumed.
 */
public final class SplashScreenBinding extends SplashScreenBaseBinding {
  private static final ViewDataBinding.b sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public SplashScreenBinding(BindingComponent bindingComponent, View root) {
    // One slot, the splash view itself.
    this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SplashScreenBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (SplashScreenView) bindings[0]);
    this.splashScreen.setTag(null);
    aq(root);
    fC();
  }

  @Override
  public void fC() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    fF();
  }

  @Override
  public boolean fD() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean u(int localFieldId, int fieldId) {
    return false;
  }

  @Override
  public void fB() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
