package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a section title row, which exposes only the title text.
 */
public abstract class SectionTitleBinding extends ViewDataBinding
{
  /**
   * Instantiates a new SectionTitleBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param titleText The title view.
   */
  protected SectionTitleBinding(final Object bindingComponent,
                                final View root, final TextView titleText)
  {
    // Zero observable slots, because the layout binds no variables.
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
  public static SectionTitleBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Inflates the section title layout with the default binding component.
    return (SectionTitleBinding)inflateInternal(inflater,
      R.layout.listview_item_settings_section_title, parent, attachToParent,
      bindingComponent);
  }
  public final TextView titleText;
}
