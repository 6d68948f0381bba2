package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the settings divider row, which exposes the divider view.
 */
public abstract class SettingsDividerBinding extends ViewDataBinding
{
  /**
   * Instantiates a new SettingsDividerBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param divider The divider view.
   */
  protected SettingsDividerBinding(final Object bindingComponent,
                                   final View root,
                                   final View divider)
  {
    // Zero observable slots, because the layout binds no data.
    super(bindingComponent, root, 0);
    this.divider = divider;

  }

  // Inflate with the layout inflater.
  /**
   * Inflates the layout and creates its binding.
   * @param inflater The inflater to use when inflating the layout.
   * @param parent The parent view group to attach to.
   * @param attachToParent Whether or not to attach to the parent while inflating.
   * @return The binding of the inflated layout.
   */
  public static SettingsDividerBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Inflates the divider layout with the default binding component.
    return (SettingsDividerBinding)inflateInternal(
      inflater, R.layout.listview_item_settings_divider,
      parent, attachToParent, bindingComponent);
  }
  public final View divider;
}
