package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a section separator row, which exposes its container and title views.
 */
public abstract class SectionSeparatorBinding extends ViewDataBinding
{
  /**
   * Instantiates a new SectionSeparatorBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param container The container view.
   * @param titleText The title view.
   */
  protected SectionSeparatorBinding(final Object bindingComponent,
                                    final View root,
                                    final FrameLayout container,
                                    final TextView titleText)
  {
    // Zero observable slots, because nothing in this layout is data-bound.
    super(bindingComponent, root, 0);
    this.container = container;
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
  public static SectionSeparatorBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Inflates the separator layout with the default binding component.
    return (SectionSeparatorBinding)inflateInternal(
      inflater, R.layout.listview_item_settings_section_separator,
      parent, attachToParent, bindingComponent);
  }
  /**
   * The root view, which this base class exposes publicly, unlike the title and description
   * bindings.
   */
  public final FrameLayout container;
  public final TextView titleText;
}
