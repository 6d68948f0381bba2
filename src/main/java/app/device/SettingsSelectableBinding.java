package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a selectable settings row. It carries an item and a Selectable, and its
 * progress, icon, title and root views.
 */
public abstract class SettingsSelectableBinding extends ViewDataBinding
{
  protected SelectableItem mItem;
  protected LoadingViewModel mSelectable;

  /**
   * Instantiates a new SettingsSelectableBinding.
   * @param bindingComponent The binding component.
   * @param root The root of the XML layout file.
   * @param progress The progress view.
   * @param icon The icon view.
   * @param title The title view.
   * @param root2 The root layout view.
   */
  protected SettingsSelectableBinding(final Object bindingComponent,
                                      final View root,
                                      final ProgressBar progress,
                                      final ImageView icon,
                                      final TextView title,
                                      final ConstraintLayout root2)
  {
    // Four observable slots are reserved for the implementing binding.
    super(bindingComponent, root, 4);
    this.progress = progress;
    this.icon = icon;
    this.title = title;
    this.root = root2;

  }
  /** Set Selectable. */
  public abstract void setSelectable(final LoadingViewModel Selectable);

  /** Set Item. */
  public abstract void setItem(final SelectableItem Item);

  // Inflate with the layout inflater.
  /**
   * Inflates the layout and creates its binding.
   * @param inflater The inflater to use when inflating the layout.
   * @param parent The parent view group to attach to.
   * @param attachToParent Whether or not to attach to the parent while inflating.
   * @return The binding of the inflated layout.
   */
  public static SettingsSelectableBinding inflate(
          final LayoutInflater inflater, final ViewGroup parent,
          final boolean attachToParent)
  {
    // Obtains the default {@link DataBindingComponent}.
    final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Inflates the selectable layout with the default binding component.
    return (SettingsSelectableBinding)inflateInternal(
      inflater, R.layout.listview_item_settings_selectable, parent,
      attachToParent, bindingComponent);
  }
  public final ProgressBar progress;
  public final ImageView icon;
  public final TextView title;
  public final ConstraintLayout root;
}
