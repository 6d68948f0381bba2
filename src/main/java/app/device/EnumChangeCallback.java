/*
 * Forwards every change of a scene's house-curve selection to that scene's change subject as the
 * selection's ordinal.
 */
package app.device;

import androidx.databinding.Observable;

public final class EnumChangeCallback extends Observable.OnPropertyChangedCallback {
    final ObservableState houseCurveSetting;
    final SceneViewModel sceneViewModel;

    public EnumChangeCallback(ObservableState houseCurveSetting, SceneViewModel sceneViewModel) {
        super();
        this.houseCurveSetting = houseCurveSetting;
        this.sceneViewModel = sceneViewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int i) {
        // Reads the current value instead of using the arguments, so switching to MUSIC emits 2
        // whichever property id fired.
        ChannelSelection enumIndex = (ChannelSelection) this.houseCurveSetting.get();
        SceneViewModel.getHouseCurveChangedSubject(this.sceneViewModel).onNext(enumIndex.ordinal());
    }
}
