/*
 * Binding adapters that let layouts drive validation messages, edit-field error backgrounds,
 * button enabled state, image resources and a two-button bottom sheet from bound values.
 */
package app.device

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.tellalin.honda.ui.view.TwoButtonBottomView

@BindingAdapter(value = [ValidationResult.VALIDATION_RESULT, ValidationResult.EXTENDED_VALIDATION_RESULT])
fun TextView.setValidationText(@ValidationResult validationResult: Int?, extendedValidationResult: String?) {
    // Both attributes must be bound and non-null; otherwise the view is left as it was.
    if (validationResult == null || extendedValidationResult == null) return

    when (validationResult) {
        // Code 1 hides the message but keeps its text and layout space. Codes 3 and 7 show
        // extendedValidationResult, and 5 hides and clears it. Any other code is only logged and
        // changes nothing.
        1 -> {
            visibility = View.INVISIBLE
        }

        7,
        3 -> {
            visibility = View.VISIBLE
            text = extendedValidationResult
        }

        5 -> {
            visibility = View.INVISIBLE
            text = ""
        }

        else -> {
            UiLog.getLogger().error("Unknown Validation Result Code %s", validationResult)
        }
    }
}

@BindingAdapter(value = ["shouldShowError"])
fun EditText.setErrorBackground(shouldShowError: Boolean) {
    setBackgroundResource(
        if (shouldShowError) R.drawable.bg_editable_error
        else R.drawable.bg_editable)
}

@BindingAdapter(value = ["buttonStatus"])
fun Button.setButtonEnabled(enabled: Boolean?) {
    // A null value leaves the button unchanged, and the button must have a background. Alpha 51 is
    // 20% of 255, so a disabled button stays visible but faded.
    if(enabled == true){
        isEnabled = true
        visibility = View.VISIBLE
        background.alpha = 255
    }else if (enabled == false) {
        isEnabled = false
        visibility = View.VISIBLE
        background.alpha = 51
    }
}

@BindingAdapter(value = ["imageResource"])
fun ImageView.setImageViewResource(resource: Int){
    setImageResource(resource)
}

@BindingAdapter(value = ["sheetStatus"])
fun TwoButtonBottomView.expand(expanded: Boolean){
    // The view's context must be a BaseBluetoothActivity, or this cast throws.
    val activity = this.context as BaseBluetoothActivity
    if(expanded){
        showConfirmButton()
        // Expanding also shows the confirm button and puts the system bars in low profile;
        // collapsing collapses the sheet and restores the bars.
        activity.expandSheet(this.id)
        activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }else{
        activity.collapseSheet(this.id)
        activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

@BindingAdapter(value = ["progressSpinnerStatus"])
fun TwoButtonBottomView.hideProgressSpinner(saved: Boolean){
    // Only a true value acts, by calling showConfirmButton; false leaves the view as it is.
    if(saved){
        showConfirmButton()
    }
}
