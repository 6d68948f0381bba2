/*
 * Declares the view fields of a device card layout and the device it shows, for a concrete binding
 * to fill. The constructor only stores the views it is given; the subclass chooses which inflated
 * view goes into each field. setDevice is the only way data enters, and the subclass turns it into
 * view updates.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceImage;

  /**
   * Device read by the subclass on each rebind; it may be null, which leaves the card showing the
   * subclass's default values.
   */
  protected DiscoveredDevice mDevice;

  protected DeviceCardBinding(Object _bindingComponent, View _root,
      RelativeLayout leftPanel, RelativeLayout rightPanel, Guideline leftGuideline,
      Guideline topGuideline, Guideline bottomGuideline, LinearLayout footer, CardView cardView,
      ImageView deviceIcon, ImageView deviceImage) {
    // The zero tells the base binding that no observable fields are tracked, so changes inside the
    // device object are not watched; only another setDevice call updates the card.
    super(_bindingComponent, _root, 0);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.leftGuideline = leftGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.footer = footer;
    this.cardView = cardView;
    this.deviceIcon = deviceIcon;
    this.deviceImage = deviceImage;
  }

  public abstract void setDevice(@Nullable DiscoveredDevice device);
}
