/*
 * Exposes the header's two margin guidelines, its constraint root and its title view. The header
 * has no bound data, so there is no setter and zero observable fields are passed to the base
 * binding.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DisconnectedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline leftMarginGuide;

  @NonNull
  public final Guideline rightMarginGuide;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  protected DisconnectedHeaderBinding(Object _bindingComponent, View _root,
      Guideline leftMarginGuide, Guideline rightMarginGuide, ConstraintLayout root,
      TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.leftMarginGuide = leftMarginGuide;
    this.rightMarginGuide = rightMarginGuide;
    this.root = root;
    this.titleView = titleView;
  }
}
