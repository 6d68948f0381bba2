/*
 * Binds one discovered device to a card. setDevice stores the device, marks it dirty and asks for
 * a rebind; executeBindings later copies the device's connection flags, name, model name and model
 * code into panel visibility, texts and two drawables. A bitmask of dirty flags, guarded by the
 * object lock, tells executeBindings which groups of views to update. A click on the card comes
 * back through onItemClick, which pushes the device and its discovery info into the device's click
 * subject as one pair. No field of the device is observed, so the card changes only when setDevice
 * or invalidateAll is called.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.TuplesKt;

public final class DeviceCardBindingImpl extends DeviceCardBinding implements ItemClickListener.ItemClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // These views have IDs but no binding expressions, so they are listed here by the slot index
    // that mapBindings fills; slots 11 to 14 become the three guideline fields and the footer.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.content_left_margin, 11);
    viewsWithIds.put(R.id.content_right_margin, 12);
    viewsWithIds.put(R.id.content_bottom_margin, 13);
    viewsWithIds.put(R.id.my_pro_content, 14);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2. Bit 0x1
   * means a new device and 0x2 means a full rebind.
   */
  private long dirtyFlags = -1L;;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final ImageView statusIcon;

  @NonNull
  private final TextView nameView;

  @NonNull
  private final TextView modelView;

  @NonNull
  private final TextView statusView;

  @NonNull
  private final ProgressBar progressBar;

  @NonNull
  private final View.OnClickListener clickListener;

  public DeviceCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // mapBindings walks the inflated tree into 15 slots; the private constructor then casts each
    // slot to its view type.
    this(component, root, mapBindings(component, root, 15, includes, viewsWithIds));
  }
  private DeviceCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root
      , (RelativeLayout) bindings[7]
      , (RelativeLayout) bindings[6]
      , (Guideline) bindings[13]
      , (Guideline) bindings[11]
      , (Guideline) bindings[12]
      , (LinearLayout) bindings[14]
      , (CardView) bindings[1]
      , (ImageView) bindings[3]
      , (ImageView) bindings[2]
      );
    // The binding tags set in the layout are only needed for the lookup done by mapBindings, so
    // they are cleared once the views are mapped.
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusIcon = (ImageView) bindings[10];
    this.statusIcon.setTag(null);
    this.nameView = (TextView) bindings[4];
    this.nameView.setTag(null);
    this.modelView = (TextView) bindings[5];
    this.modelView.setTag(null);
    this.statusView = (TextView) bindings[8];
    this.statusView.setTag(null);
    this.progressBar = (ProgressBar) bindings[9];
    this.progressBar.setTag(null);
    this.cardView.setTag(null);
    this.deviceIcon.setTag(null);
    this.deviceImage.setTag(null);
    setRootTag(root);
    // Routes clicks to onItemClick with id 1; the listener is attached to the card only during a
    // full rebind.
    this.clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This overwrites the flags instead of ORing them, because 0x2 alone already makes
        // executeBindings rebind every view, including the click listener.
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
  public final void setDevice(@Nullable DiscoveredDevice device) {
    this.mDevice = device;
    synchronized(this) {
        // Bit 0x1 makes the next pass refresh every device-driven view but does not re-attach the
        // click listener.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.device);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a setDevice call made during this pass
        // sets its bit again and causes another rebind instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    app.device.DiscoveredDevice device = this.mDevice;
    boolean deviceConnecting = false;
    java.lang.String deviceModelName = null;
    boolean deviceConnectionFinished = false;
    boolean deviceConnected = false;
    boolean deviceDisconnected = false;
    java.lang.String deviceName = null;
    int deviceModelId = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null device every read is skipped and the defaults apply: both texts
                // null, model code 0 and all flags false. The left panel then shows, while the
                // right panel, status icon, status text and progress bar are gone.
                if (device != null) {
                    // read device.connecting
                    deviceConnecting = device.connecting;
                    // read device.modelName
                    deviceModelName = device.modelName;
                    // read device.connectionFinished
                    deviceConnectionFinished = device.connectionFinished;
                    // read device.connected
                    deviceConnected = device.connected;
                    // read device.disconnected
                    deviceDisconnected = device.disconnected;
                    // read device.name
                    deviceName = device.name;
                    // read device.modelId
                    deviceModelId = device.modelId;
                }
    }
    // read !device.connected
    boolean deviceConnected1 = !deviceConnected;
    // read (dirtyFlags & 0x3L) != 0
    boolean dirtyFlags0x3L = (dirtyFlags & 0x3L) != 0;
    // read (dirtyFlags & 0x2L) != 0
    boolean dirtyFlags0x2L = (dirtyFlags & 0x2L) != 0;

    if (dirtyFlags0x3L) {
        // The two panels are driven by opposite values, so exactly one of them is visible: a
        // connected device shows the right panel, and any other device shows the left one.
        ViewUtils.setVisibleOrGone(this.leftPanel, deviceConnected1);
        ViewUtils.setVisibleOrGone(this.rightPanel, deviceConnected);
        ViewUtils.setVisibleOrGone(this.statusIcon, deviceConnectionFinished);
        TextViewBindingAdapter.setText(this.nameView, deviceName);
        TextViewBindingAdapter.setText(this.modelView, deviceModelName);
        ViewUtils.setVisibleOrGone(this.statusView, deviceDisconnected);
        ViewUtils.setVisibleOrGone(this.progressBar, deviceConnecting);

        // icon and image follow the model; unknown models fall back to the l_8 drawables
        ImageView deviceIcon = this.deviceIcon;
        // fromCode may return null. That case and any enum case other than the three listed get
        // the same drawable as the first case.
        ProductModel iconModel = ProductModel.Companion.fromCode(deviceModelId);
        if (iconModel != null) {
            switch (iconModel) {
                case FERRARI:
                    deviceIcon.setImageResource(R.drawable.l_8_icon);
                    break;
                case MCLAREN:
                    deviceIcon.setImageResource(R.drawable.l_16_icon);
                    break;
                case LOTUS:
                    deviceIcon.setImageResource(R.drawable.l_32_icon);
                    break;
                default:
                    deviceIcon.setImageResource(R.drawable.l_8_icon);
                    break;
            }
        } else {
            deviceIcon.setImageResource(R.drawable.l_8_icon);
        }
        ImageView deviceImage = this.deviceImage;
        ProductModel imageModel = ProductModel.Companion.fromCode(deviceModelId);
        if (imageModel != null) {
            switch (imageModel) {
                case FERRARI:
                    deviceImage.setImageResource(R.drawable.l_8);
                    break;
                case MCLAREN:
                    deviceImage.setImageResource(R.drawable.l_16);
                    break;
                case LOTUS:
                    deviceImage.setImageResource(R.drawable.l_32);
                    break;
                default:
                    deviceImage.setImageResource(R.drawable.l_8);
                    break;
            }
        } else {
            deviceImage.setImageResource(R.drawable.l_8);
        }
    }
    if (dirtyFlags0x2L) {
        // The listener never changes after construction, so only a full rebind needs to attach it.
        this.cardView.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onItemClick(int type, View view) {
    // device
    app.device.DiscoveredDevice device = this.mDevice;
    // device != null
    boolean deviceJavaLangObjectNull = (device != null);

    if (deviceJavaLangObjectNull) {
        // A click is dropped when no device is set. Otherwise the raw device and its discovery
        // info are emitted together as one pair.
        device.clickSubject.onNext(TuplesKt.to(device.device, device.discoveryInfo));
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
