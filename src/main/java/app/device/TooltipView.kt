/*
 * Shows a text tooltip next to an anchor view and removes itself when tapped or after the given
 * number of seconds. Construction inflates the layout, fills in the text, registers a pre-draw
 * listener and starts a delayed Rx timer. On the first pre-draw, when sizes are known, the view
 * sizes itself to its content and centers itself horizontally on the anchor in its parent's
 * coordinates. It sits above the anchor with the down pointer when there is room, and below it
 * with the up pointer otherwise.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class TooltipView(
        context: Context,
        toolTip: String,
        private val targetView: View,
        seconds: Long,
) : LinearLayout(context), View.OnClickListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * This block must come before the property initializers below, because their findViewById
     * calls find children only after inflation attaches them to this view.
     */
    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tooltip, this, true)
    }

    private val contentHolder: ViewGroup = findViewById(R.id.tooltip_contentholder)
    private val contentText: TextView = findViewById(R.id.tooltip_contenttv)
    private val pointerUp: ImageView = findViewById(R.id.tooltip_pointer_up)
    private val pointerDown: ImageView = findViewById(R.id.tooltip_pointer_down)
    private var targetTop: Int = 0
    private var targetLeft: Int = 0
    private var contentWidth: Int = 0
    private var measured: Boolean = false
    /**
     * Disposing this subscription cancels the pending automatic close.
     */
    @JvmField
    val subscription: Disposable

    /**
     * The timer delivers on the main thread, so the view removal in close happens on the UI
     * thread. The emitted value is ignored.
     */
    init {
        contentText.text = toolTip
        setOnClickListener(this)
        viewTreeObserver.addOnPreDrawListener(this)

        // close the tooltip after the given delay:
        subscription = Single.fromCallable { true }.subscribeOn(Schedulers.io()).delay(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnSuccess { close() }.subscribe()
    }

    // ViewTreeObserver.OnPreDraw:
    override fun onPreDraw(): Boolean {
        // The listener is removed first so that positioning runs only once, on the first pre-draw.
        viewTreeObserver.removeOnPreDrawListener(this)

        measured = true

        contentWidth = contentHolder.width

        val layoutParams: ViewGroup.LayoutParams = getLayoutParams()
        layoutParams.width = contentWidth
        setLayoutParams(layoutParams)

        val targetView: View = targetView

        // get the anchor's absolute coordinates:
        val coords = IntArray(2)
        targetView.getLocationOnScreen(coords)

        val frame = Rect()
        targetView.getWindowVisibleDisplayFrame(frame)

        val parentCoords = IntArray(2)
        (parent as View).getLocationOnScreen(parentCoords)

        val anchorWidth: Int = targetView.width
        val anchorHeight: Int = targetView.height

        targetLeft = coords[0] - parentCoords[0]
        targetTop = coords[1] - parentCoords[1]

        val centerTarget: Int = targetLeft + anchorWidth / 2

        // Example: an anchor top of 300, an anchor height of 40 and a tooltip height of 120 give
        // 340 for the below position and 180 for the above position. Since 180 is 0 or more, the
        // tooltip goes above.
        val targetToolTipTop: Int = Math.max(0, targetTop + anchorHeight)
        val tooltipTopHeight: Int = targetTop - height

        // center this view:
        var targetTranslationLeft: Int = Math.max(0, centerTarget - contentWidth / 2)

        // This keeps the right edge inside the visible frame. With a frame right of 1080, a width
        // of 400 and a center of 1000, the left edge would be 800; it is moved to 680.
        if (targetTranslationLeft + contentWidth > frame.right) {
            targetTranslationLeft = frame.right - contentWidth
        }

        x = targetTranslationLeft.toFloat()
        setPointerCenterX(centerTarget)

        // fits above the anchor: show it there pointing down, otherwise below pointing up
        val visible: Boolean = tooltipTopHeight >= 0

        pointerUp.visibility = if (visible) View.GONE else View.VISIBLE
        pointerDown.visibility = if (visible) View.VISIBLE else View.GONE

        translationY = (if (visible) tooltipTopHeight else targetToolTipTop).toFloat()
        translationX = targetTranslationLeft.toFloat()
        return true
    }

    // View.OnClickListener:
    override fun onClick(view: View) {
        close()
    }

    private fun close() {
        if (parent != null) {
            (parent as ViewManager).removeView(this@TooltipView)
        }
    }

    // adjust pointers to x axis:
    private fun setPointerCenterX(targetCenter: Int) {
        // Pointer x is relative to this view, so the tooltip's own x is subtracted. Using half the
        // wider pointer's width puts both pointers at the same x.
        val wc: Int = (Math.max(pointerUp.measuredWidth, pointerDown.measuredWidth) / 2)
        val pointerCenterX: Int = targetCenter - wc
        pointerUp.x = (pointerCenterX - x)
        pointerDown.x = (pointerCenterX - x)
    }
}
