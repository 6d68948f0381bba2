/*
 * Data binding base for a scene action view: it keeps the icon, button and title views, while
 * subclasses implement bind to attach a NavigationViewModel held in model. Zero observable local
 * fields are declared to ViewDataBinding.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SceneActionBinding extends ViewDataBinding {
    protected NavigationViewModel model;
    public final ImageView icon;
    public final Button button;
    public final TextView titleText;

    public abstract void bind(NavigationViewModel scene16Item);

    protected SceneActionBinding(Object obj, View view, ImageView imageView, Button button, TextView textView) {
        super(obj, view, 0);
        this.icon = imageView;
        this.button = button;
        this.titleText = textView;
    }
}
