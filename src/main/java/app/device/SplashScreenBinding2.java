/*
 * Binds a splash layout that has no variables or observables. The constructor maps the container
 * and the logo, and each binding pass only clears the dirty flag.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SplashScreenBinding2 extends SplashBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The logo is found by id into slot 1; slot 0 is the root container.
        sViewsWithIds.put(R.id.splash_logo, 1);
    }

    private long mDirtyFlags = -1L;

    public SplashScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SplashScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        this.splashContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses a single bit, 0x1. hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to update, so clearing the flags is all a pass does.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
