package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the settings description row, which exposes only its title text view.
 */
public abstract class SettingsDescriptionBinding extends ViewDataBinding
{
  /**
   * Instantiates a new SettingsDescriptionBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param titleText The title view.
   */
  protected SettingsDescriptionBinding(final Object bindingComponent,
                                       final View root,
                                       final TextView titleText)
  {
    // Zero observable slots, because this layout binds no variables.
    super(bindingComponent, root, 0);
    this.titleText = titleText;

  }

  // Inflate with the layout inflater.
  /**
   * Inflates the layout and creates its binding.
   * @param inflater The inflater to use when inflating the layout.
   * @param parent The parent view group to attach to.
   * @param attachToParent Whether or not to attach to the parent while inflating.
   * @return The binding of the inflated layout.
   */
  public static SettingsDescriptionBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Uses the default binding component, so any custom adapters must be registered as that
    // default.
    return (SettingsDescriptionBinding)inflateInternal(
      inflater, R.layout.listview_item_settings_description,
      parent, attachToParent, bindingComponent);
  }
  public final TextView titleText;
}
