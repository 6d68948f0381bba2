/*
 * Shows a connection-help item as two texts. setDeviceInfo stores the item, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings then writes the item's serial number and the string resource
 * named by its help-text id. Bit 0x2 stands for a full rebind and is what the constructor's
 * invalidateAll leaves behind. No field of the item is observed, so later changes inside it show
 * only after another setDeviceInfo or invalidateAll.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DeviceInfoBindingImpl extends DeviceInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1L;;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView serialNumberView;

  @NonNull
  private final TextView countView;

  public DeviceInfoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // There are three slots: the root layout and the two text views. No view is listed by ID
    // alone.
    this(component, root, mapBindings(component, root, 3, includes, viewsWithIds));
  }
  private DeviceInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root
      );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.serialNumberView = (TextView) bindings[1];
    this.serialNumberView.setTag(null);
    this.countView = (TextView) bindings[2];
    this.countView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is inside the 0x3 mask that executeBindings checks, so this single bit rewrites
        // both texts.
        dirtyFlags = 0x2L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setDeviceInfo(@Nullable ConnectionHelpItemViewModel deviceInfo) {
    this.mDeviceInfo = deviceInfo;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.deviceInfo);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // The flags are read and cleared under the lock, so a setter call made during binding
        // marks the work again instead of having it erased.
        this.dirtyFlags = 0;
    }
    app.device.ConnectionHelpItemViewModel deviceInfo = this.mDeviceInfo;
    java.lang.String deviceInfoSerialNumber = null;
    int deviceInfoHelpTextRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null item gives a null serial number, which clears that text, and a resource
                // id of 0.
                if (deviceInfo != null) {
                    // read deviceInfo.serialNumber
                    deviceInfoSerialNumber = deviceInfo.serialNumber;
                    // read deviceInfo.helpTextRes
                    deviceInfoHelpTextRes = deviceInfo.helpTextRes;
                }
    }
    // read (dirtyFlags & 0x3L) != 0
    boolean dirtyFlags0x3L = (dirtyFlags & 0x3L) != 0;

    if (dirtyFlags0x3L) {
        TextViewBindingAdapter.setText(this.serialNumberView, deviceInfoSerialNumber);
        // This is the int overload, so the value is treated as a string resource id and looked up;
        // it is not printed as a number.
        this.countView.setText(deviceInfoHelpTextRes);
    }
  }
}
