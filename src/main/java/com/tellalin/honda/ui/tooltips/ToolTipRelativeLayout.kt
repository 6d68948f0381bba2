/*
 * Hosts tooltip views: each showToolTip call adds a new TooltipView, and removing a child disposes
 * that tooltip's subscription so its work stops once it leaves the layout.
 */
package com.tellalin.honda.ui.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.device.TooltipView

class ToolTipRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    fun showToolTip(toolTip: String, targetView: View, duration: Long) {
        addView(TooltipView(context, toolTip, targetView, duration))
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        val toolTipView = child as TooltipView
        // Disposing is skipped when the subscription has already ended.
        if (!toolTipView.subscription.isDisposed) {
            toolTipView.subscription.dispose()
        }
    }
}
