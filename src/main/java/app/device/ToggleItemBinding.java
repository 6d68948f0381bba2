/*
 * Defines the views and bound inputs of a settings toggle row, plus a static inflate helper. The
 * constructor only stores the views it is given, and subclasses implement the three setters that
 * feed the next binding pass. inflate builds the row from its layout resource, using the default
 * binding component from BindingComponentProvider, and returns it typed as this base class.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.uielements.ToggleSwitch;

public abstract class ToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ToggleSwitch toggle;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * May be null; in SettingsToggleBindingImpl a null count unboxes to 0 before it reaches the
   * icon.
   */
  protected Integer mBadgeCount;

  protected String mSubtitle;

  /**
   * Supplies the two observed states, the trust flag, the error label and the remove callback used
   * by SettingsToggleBindingImpl.
   */
  protected ToggleViewModel2 mViewModel;

  protected ToggleItemBinding(Object _bindingComponent, View _root,
      Barrier barrierBottom, Barrier barrierTop, ImageView icon, ToggleSwitch toggle,
      TextView titleView, TextView subtitleView, LinearLayout container, TextView descriptionView,
      ConstraintLayout root) {
    // two observable fields of the view model are tracked
    super(_bindingComponent, _root, 2);
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.icon = icon;
    this.toggle = toggle;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
    this.descriptionView = descriptionView;
    this.root = root;
  }

  /**
   * In SettingsToggleBindingImpl, each setter stores its value, ORs its own dirty bit and requests
   * a rebind; nothing is drawn until executeBindings runs.
   */
  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setViewModel(@Nullable ToggleViewModel2 viewModel);

  /**
   * When attachToRoot is true and root is not null, the row is added to root; root may be null, in
   * which case nothing is attached.
   */
  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = BindingComponentProvider.getDefaultComponent();
    return ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_connections_listview_item_settings_toggle, root, attachToRoot, component);
  }
}
