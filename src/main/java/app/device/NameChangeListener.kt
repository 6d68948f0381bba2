package app.device

import androidx.databinding.Observable

/**
 * Validates the entered name of a [SceneNamingState] whenever it changes.
 */
class NameChangeListener(private val enteredName: ObservableState<String>, private val state: SceneNamingState) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Validates the raw, untrimmed text, unlike confirmClicked. The sender and propertyId are
        // ignored.
        val name = enteredName.get()
        SceneNamingState.applyValidation(state, name)
    }
}
