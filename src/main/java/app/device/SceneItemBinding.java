/*
 * Declares the view fields of a scene item layout and the scene item that a concrete binding shows
 * through setItem. The constructor only stores the views it is given.
 */
package app.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SceneItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView labelView;

  /**
   * Unlike the sibling bindings, this field has no m prefix, so subclasses read it as item.
   */
  protected SceneItem item;

  protected SceneItemBinding(Object _bindingComponent, View _root,
      ImageView icon, FrameLayout frame, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout, ConstraintLayout overlayLayout, TextView labelView) {
    // Eight is the number of observable fields a subclass may register with the base binding, each
    // in its own slot.
    super(_bindingComponent, _root, 8);
    this.icon = icon;
    this.frame = frame;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.labelView = labelView;
  }

  public abstract void setItem(@Nullable SceneItem item);
}
