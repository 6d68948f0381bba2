/*
 * Holds the views of a control panel: three channel views, a scene area and image, a house-curve
 * label, a toolbar and a tooltip layout. It also holds the SceneViewModel they bind to. A concrete
 * subclass passes the views in and implements setSceneViewModel.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.tooltips.ToolTipRelativeLayout;
import com.tellalin.honda.ui.view.channel.ChannelView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public abstract class ChannelsBinding extends ViewDataBinding {
    public final ChannelView channelOne;
    public final ChannelView channelTwo;
    public final ChannelView channelThree;
    public final LinearLayout sceneContainer;
    public final Guideline houseCurveGuideline;
    public final TextView houseCurveName;
    public final ImageView sceneImage;
    public final Guideline scenesButtonGuideline;
    public final ToolbarView toolbar;
    public final ToolTipRelativeLayout tooltipLayout;
    /**
     * Assigned through setSceneViewModel. ControlPanelBinding reads it on each rebind and treats
     * null as having no model.
     */
    protected SceneViewModel sceneViewModel;

    protected ChannelsBinding(Object bindingComponent, View root, ChannelView channelOne, ChannelView channelTwo, ChannelView channelThree, LinearLayout sceneContainer, Guideline houseCurveGuideline, TextView houseCurveName, ImageView sceneImage, Guideline scenesButtonGuideline, ToolbarView toolbar, ToolTipRelativeLayout tooltipLayout) {
        // Three observable slots, 0 to 2, which ControlPanelBinding uses for the overlay flag, the
        // house curve and the selection state.
        super(bindingComponent, root, 3);
        this.channelOne = channelOne;
        this.channelTwo = channelTwo;
        this.channelThree = channelThree;
        this.sceneContainer = sceneContainer;
        this.houseCurveGuideline = houseCurveGuideline;
        this.houseCurveName = houseCurveName;
        this.sceneImage = sceneImage;
        this.scenesButtonGuideline = scenesButtonGuideline;
        this.toolbar = toolbar;
        this.tooltipLayout = tooltipLayout;
    }

    public abstract void setSceneViewModel(SceneViewModel sceneViewModel);
}
