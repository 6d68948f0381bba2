/*
 * Holds the state for naming something: the typed name, its validation error code and flags for
 * showing an error, for a change from the default name and for confirming. A NameChangeListener
 * registered in init revalidates on every edit through applyValidation. confirmClicked trims and
 * validates again, and emits on confirmSubject only when validate returns 1. Subclasses supply
 * validate; code 1 means valid, 5 clears the errors and any other code shows an error.
 */
package app.device

import android.os.Bundle
import io.reactivex.subjects.PublishSubject

abstract class SceneNamingState : ViewModel {

    // FIELDS ================================================================
    @JvmField
    val validatedName = ObservableState<String>("")

    @JvmField
    var defaultName: String? = null

    @JvmField
    val enteredName = ObservableState("")

    /**
     * Starts at 1, the code validate returns for a valid name.
     */
    @JvmField
    val errorState = ObservableState<Int>(1)

    @JvmField
    val errorVisible = ObservableState(false)

    @JvmField
    val nameChanged = ObservableState(false)

    @JvmField
    val saveEnabled = ObservableState(false)

    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    protected val confirmSubject: PublishSubject<Unit> = PublishSubject.create()

    // CONSTRUCTORS ==========================================================
    init {
        // Registered once per instance, so every set on enteredName, including the one in
        // onRestoreInstanceState, triggers validation.
        enteredName.addOnPropertyChangedCallback(NameChangeListener(enteredName, this));
    }

    // PUBLIC ================================================================
    fun confirmClicked() {
        val name = enteredName.get().trim()
        val error = validate(name)
        // Stored even when validation fails, so validatedName holds the last trimmed attempt.
        validatedName.set(name)
        // 1 means the name passed validation
        if (error != 1) {
            applyValidationResult(error)
        } else {
            confirmSubject.onNext(Unit)
        }
    }

    open fun updateDefaultNameState() {
        errorVisible.set(false)
        // A null defaultName never equals the trimmed text, so in that case nameChanged is true.
        nameChanged.set(enteredName.get().trim() != defaultName)
    }

    private fun clearErrors() {
        errorVisible.set(false)
        nameChanged.set(false)
    }

    private fun showError() {
        errorVisible.set(true)
        nameChanged.set(false)
    }

    abstract fun validate(name: String): Int

    private fun applyValidationResult(result: Int) {
        // Reset first so that observers are notified even when the result repeats
        errorState.set(1)
        errorState.set(result)
        if (result == 1) {
            updateDefaultNameState()
        } else if (result == 5) {
            clearErrors()
        } else {
            showError()
        }
    }

    // STATE STUFF ============================================================
    fun onSaveInstanceState(outState: Bundle) {
        val state = Bundle()
        state.putString(STATE_KEY_ENTERED_NAME, enteredName.get())
        state.putString(STATE_KEY_DEFAULT_NAME, defaultName)
        outState.putBundle(STATE_KEY_NAMING_VIEW_MODEL_STATE, state)
    }

    fun onRestoreInstanceState(state: Bundle?) {
        state?.getBundle(STATE_KEY_NAMING_VIEW_MODEL_STATE)?.let {
            // A missing entry restores an empty name.
            val oldName = it.getString(STATE_KEY_ENTERED_NAME, "")
            enteredName.set(oldName)
            defaultName = it.getString(STATE_KEY_DEFAULT_NAME)
        }
    }

    // COMPANION ============================================================
    companion object {
        // STATE CONSTANTS =============================================================
        private const val STATE_KEY_NAMING_VIEW_MODEL_STATE = "KEY_NAMING_VIEW_MODEL_STATE"
        private const val STATE_KEY_ENTERED_NAME = "KEY_ENTERED_NAME"
        private const val STATE_KEY_DEFAULT_NAME = "KEY_DEFAULT_NAME"

        @JvmStatic
        fun applyValidation(state: SceneNamingState, name: String) {
            // Edits validate the untrimmed text, whereas confirmClicked validates the trimmed
            // text.
            state.applyValidationResult(state.validate(name))
        }
    }
}
