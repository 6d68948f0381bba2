/*
 * Binds a static header that carries no data. The constructor maps four views, three through the
 * ID table below and the root from slot 0, then requests one rebind. executeBindings has nothing
 * to write and only clears the flags, so after the first pass hasPendingBindings returns false
 * until invalidateAll is called again.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DisconnectedHeaderBindingImpl extends DisconnectedHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slots 1 and 2 become the margin guidelines and slot 3 the title view, matching the casts in
    // the private constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.disconnect_header_left_margin, 1);
    viewsWithIds.put(R.id.disconnect_header_right_margin, 2);
    viewsWithIds.put(R.id.disconnected_header_titleview, 3);
  }

  private long dirtyFlags = -1L;;

  public DisconnectedHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, includes, viewsWithIds));
  }
  private DisconnectedHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root
      , (Guideline) bindings[1]
      , (Guideline) bindings[2]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[3]
      );
    // Only the root carries a binding tag; the other three views are found by ID.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The header has a single flag bit, which means a full rebind.
        dirtyFlags = 0x1L;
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
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole binding pass, because no view depends on data.
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
