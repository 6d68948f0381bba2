package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a drilldown settings row. It has four observable slots: enabled, title, icon
 * and value.
 */
public abstract class SettingsDrilldownBinding extends ViewDataBinding
{
  protected DrillDownItem mItem;

  /**
   * Instantiates a new SettingsDrilldownBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param root2 The root layout view.
   * @param icon The icon view.
   * @param title The title view.
   * @param value The value view.
   */
  protected SettingsDrilldownBinding(final Object bindingComponent,
                                     final View root,
                                     final ConstraintLayout root2,
                                     final ImageView icon,
                                     final TextView title,
                                     final TextView value)
  {
    // There are four slots, matching the localFieldId values 0 to 3 that the implementation
    // registers.
    super(bindingComponent, root, 4);
    this.root = root2;
    this.icon = icon;
    this.title = title;
    this.value = value;

  }
  /** Set Item.*/
  public abstract void setItem(final DrillDownItem Item);

  // Inflate with the layout inflater.
  /**
   * Inflates the layout and creates its binding.
   * @param inflater The inflater to use when inflating the layout.
   * @param parent The parent view group to attach to.
   * @param attachToParent Whether or not to attach to the parent while inflating.
   * @return The binding of the inflated layout.
   */
  public static SettingsDrilldownBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Inflates the drilldown layout with the default binding component.
    return (SettingsDrilldownBinding)inflateInternal(
      inflater, R.layout.listview_item_settings_drilldown,
      parent, attachToParent, bindingComponent);
  }
  public final ConstraintLayout root;
  public final ImageView icon;
  public final TextView title;
  public final TextView value;
}
