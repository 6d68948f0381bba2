/*
 * Binds a preset slot header. The title text follows the HomeNavigator's observable currentTitle,
 * and tapping the preset icon sends a NOTHING navigation event through that navigator.
 * setPresetsModel marks bit 0x2 and requests a rebind, a currentTitle change arrives through
 * onFieldChange on slot 0 and marks 0x1, and invalidateAll marks 0x8. executeBindings re-reads and
 * re-registers the title for any of these bits, but attaches the click listener only on a full
 * rebind.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

public final class SlotPresetsBinding extends RecyclerToolbarBinding implements IndexClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The toolbar and the list are found by id into slots 3 and 4; slots 0 to 2 hold the root, the
    // icon and the name.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tone_match_toolbar, 3);
    sViewsWithIds.put(R.id.presets_list, 4);
  }
  private final ConstraintLayout mRootLayout;

  private final ImageView presetIcon;
  private final TextView presetName;
  private final View.OnClickListener mPresetClickListener;

  private long mDirtyFlags = -1L;

  public SlotPresetsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SlotPresetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[4], (Toolbar) bindings[3]);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.presetIcon = (ImageView) bindings[1];
    this.presetIcon.setTag(null);
    this.presetName = (TextView) bindings[2];
    this.presetName.setTag(null);
    setRootTag(root);
    // The index passed here is never examined, because onIndexClicked sends the same event for any
    // value.
    mPresetClickListener = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the full-rebind bit, which the title mask 0xb and the listener mask 0x8 both
        // include.
        mDirtyFlags = 0x8L;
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
  public void setPresetsModel(HomeNavigator PresetsModel) {
    this.mPresetsModel = PresetsModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.presetsModel);
    super.requestRebind();
  }

  @Override
  public void setToolbarModel(PresetListViewModel ToolbarModel) {
    this.mToolbarModel = ToolbarModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the currentTitle registration made in executeBindings; other slots report no
    // change.
    switch (localFieldId) {
        case 0 :
            return onChangePresetName(fieldId);
    }
    return false;
  }
  private boolean onChangePresetName(int fieldId) {
    // Only fieldId 0, a change of the whole value, marks the title dirty and makes the binding
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> presetsModelCurrentTitle = null;
    java.lang.String presetsModelCurrentTitleGet = null;
    app.device.HomeNavigator presetsModel = mPresetsModel;
    // 0xb combines 0x1, 0x2 and 0x8, so the title is re-read when it changed, when the navigator
    // was replaced or when a full rebind is due.
    if ((dirtyFlags & 0xbL) != 0) {

                if (presetsModel != null) {
                    // read presetsModel.currentTitle
                    presetsModelCurrentTitle = presetsModel.currentTitle;
                }
                // Registering, even with null, moves the listener off any earlier navigator's
                // title field.
                updateRegistration(0, presetsModelCurrentTitle);


                if (presetsModelCurrentTitle != null) {
                    // read presetsModel.currentTitle.get()
                    presetsModelCurrentTitleGet = presetsModelCurrentTitle.get();
                }
    }
    // The click listener never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {

            this.presetIcon.setOnClickListener(mPresetClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

            // A null navigator, field or value passes null as the text.
            TextViewBindingAdapter.setText(this.presetName, presetsModelCurrentTitleGet);
    }
  }

  /**
   * The index is ignored: every click sends NOTHING, and the click is dropped when no navigator is
   * set.
   */
  @Override
  public final void onIndexClicked(int index) {
            // localize variables for thread safety
            app.device.HomeNavigator presetsModel = mPresetsModel;
            boolean presetsModelJavaLangObjectNull = false;



            presetsModelJavaLangObjectNull = (presetsModel) != (null);
            if (presetsModelJavaLangObjectNull) {

                NavigationEvent.Companion companion = NavigationEvent.Companion;
                presetsModel.navigationEvents.onNext(NavigationEvent.getNOTHING());
            }
    }
}
