/*
 * Abstract binding base for the technical info screen. It exposes the info view, the app bar and
 * the root layout as public finals, and holds a ToolbarViewModel that subclasses store through
 * setTechnicalInfoModel and bind.
 */
package app.device;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.settings.TechnicalInfoView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class TechnicalInfoBinding3 extends ViewDataBinding {

    protected ToolbarViewModel mTechnicalInfoModel;

    public final TechnicalInfoView technicalInfoView;
    public final AppBarLayout appBar;
    public final ConstraintLayout rootLayout;

    protected TechnicalInfoBinding3(Object bindingComponent, View root, TechnicalInfoView technicalInfoView, AppBarLayout appBar, ConstraintLayout rootLayout) {
        // Reserves no observable field slots, so the model is applied only when it is set.
        super(bindingComponent, root, 0);

        this.technicalInfoView = technicalInfoView;
        this.appBar = appBar;
        this.rootLayout = rootLayout;
    }

    public abstract void setTechnicalInfoModel(ToolbarViewModel ViewModel);
}
