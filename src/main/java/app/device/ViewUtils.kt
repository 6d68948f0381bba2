/*
 * Extension helpers, exposed to Java as ViewUtils, that bind booleans to a view's visibility,
 * selection, enabled state and alpha, with fades where a change is animated. The Boolean?
 * visibility and enabled helpers treat null as false. The alpha helpers use 0.1 as the dimmed
 * level and 1.0 as full. updateAlphaOnPress and setTouchEnabled each replace the view's touch
 * listener, so only the one set last stays active.
 */
@file:JvmName("ViewUtils")

package app.device

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

fun View.setVisibleOrGone(visible: Boolean?) {
    when (visible) {
        true -> visibility = View.VISIBLE
        else -> visibility = View.GONE
    }
}

fun View.setVisibleOrGoneWithFade(visible: Boolean?) {
    // Cancelling first stops a fade still running from an earlier call before the new one starts.
    this.animate().cancel()
    val fadeTime = this.resources.getInteger(com.tellalin.pro.mix.R.integer.anim_cross_fade_time_milli_short).toLong()
    if (visible == true) {
        alpha = 0f
        visibility = View.VISIBLE
        // The animator keeps its listener between animate() calls, so clearing it stops an earlier
        // fade-out's GONE listener from hiding the view again when this fade-in ends. The fade-in
        // always starts from 0, even if the view was partly visible.
        animate().alpha(1f).setDuration(fadeTime).setListener(
            null
        )
    } else {
        // Fades from the current alpha, and removes the view from layout only once the fade
        // finishes.
        animate().alpha(0f).setDuration(fadeTime).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                visibility = View.GONE
            }
        })
    }
}

/** VISIBLE when true; a false or null value removes the view from layout. */
fun View.setVisible(visible: Boolean?) = setVisibleOrGone(visible)

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

fun View.setActivated(activated: Boolean) {
    isActivated = activated
}

/** A null value counts as false. */
fun View.setEnabled(enabled: Boolean?) {
    isEnabled = enabled == true
}

/** Dimmed views show at the same 0.1 alpha that updateAlpha fades them to, at once. */
fun View.setDimmed(dimmed: Boolean) {
    alpha = if (dimmed) 0.1f else 1.0f
}

/** A view under an overlay fades to dimmed, and back when the overlay goes. */
fun View.applyOverlay(needsOverlay: Boolean) = updateAlpha(needsOverlay)

/**
 * Null counts as false; INVISIBLE keeps the view's layout space, unlike setVisibleOrGone.
 */
fun View.setVisibleOrInvisible(visible: Boolean?) {
    when (visible) {
        true -> visibility = View.VISIBLE
        else -> visibility = View.INVISIBLE
    }
}

fun View.updateSelectionForSpotlight(state: Boolean) {
    isSelected = state
    // Selecting overwrites the tag and deselecting clears it, so any other tag on the view is
    // lost.
    if (state) tag = "isSelectedForSpotLight" else tag = null
}

/**
 * Hides the view at the end of an animation while keeping its layout space.
 */
class InvisibleOnEnd(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}

fun View.updateAlpha(alpha: Boolean){
    val originalAlpha: Float
    val targetAlpha: Float
    // Both branches start from the current alpha, so a call mid-fade continues from there: at 0.4,
    // true animates from 0.4 to 0.1 over 150 ms.
    if(alpha) {
        originalAlpha = getAlpha()
        targetAlpha = 0.1f
    } else {
        originalAlpha = getAlpha()
        targetAlpha = 1.0f
    }
    animateAlpha(originalAlpha, targetAlpha)
}

private fun View.animateAlpha(originalAlpha: Float, targetAlpha: Float){
    var valueAnimator = ValueAnimator.ofFloat(originalAlpha, targetAlpha)
    valueAnimator.addUpdateListener(object :  ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue
            setAlpha(value as Float)
        }
    })
    valueAnimator.duration = 150
    valueAnimator.start()
}

fun View.updateAlphaOnPress(){
    setOnTouchListener (object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent?): Boolean {
            if(event?.action == MotionEvent.ACTION_DOWN){
                setAlpha(0.5f)
            }
            else if(event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL){
                setAlpha(1.0f)
            }
            // Returning false leaves the event to the view's normal handling, so clicks still
            // fire; ACTION_MOVE leaves the alpha as it is.
            return false
        }

    })

}

/** While disabled, the view takes every touch and does nothing with it, so nothing under it reacts. */
fun View.setTouchEnabled(enabled: Boolean) {
    // When enabled, the listener returns false and touches pass through. Either way it replaces
    // any listener set by updateAlphaOnPress.
    setOnTouchListener { _, _ -> !enabled }
}
