/*
 * Binds a settings screen by putting an ItemAdapter into the RecyclerView and a ToolbarViewModel
 * into the toolbar. Each setter stores its variable, sets its dirty bit and requests a rebind.
 * executeBindings then applies only the parts whose bit, or the full-rebind bit 0x4, is set. No
 * observable fields are watched, so changes inside the model or the adapter do not trigger a
 * rebind here.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public final class SettingsBinding extends ListToolbarBinding {

  private final ConstraintLayout mRootLayout;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // sViewsWithIds is null, so the three slots are found from the layout's binding tags: 0 root,
    // 1 toolbar, 2 list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[2], (ToolbarView) bindings[1]);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 toolbar model, 0x2 list adapter, 0x4 full rebind.
        mDirtyFlags = 0x4L;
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
  public void setToolbarModel(ToolbarViewModel ToolbarModel) {
    this.mToolbarModel = ToolbarModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.toolbarModel);
    super.requestRebind();
  }

  @Override
  public void setListAdapter(app.ItemAdapter ListAdapter) {
    this.mListAdapter = ListAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listAdapter);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.device.ToolbarViewModel toolbarModel = mToolbarModel;
    app.ItemAdapter listAdapter = mListAdapter;
    // Mask 0x6: the adapter is reapplied when it is replaced or on a full rebind, and a null
    // adapter is applied as well.
    if ((dirtyFlags & 0x6L) != 0) {

        this.recyclerView.setAdapter(listAdapter);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Fixed size is set only on a full rebind, because it depends on no variable.
        this.recyclerView.setHasFixedSize(true);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Mask 0x5: the toolbar is rebound, without a menu, on a new model or a full rebind.
        ToolbarView.bindViewModelWithoutMenu(this.toolbar, toolbarModel);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Starts with every bit set, so a bind is pending before invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = -1L;

}
