/*
 * Draws a divider under each visible RecyclerView row whose ItemAdapter item has viewType 2.
 * getItemOffsets reserves a gap the height of the divider under every row, and onDraw paints the
 * divider into that gap. One Drawable and one Rect are reused for every child on every frame.
 */
package app.device

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ItemAdapter

class SettingsDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration; the !! throws at construction if the resource resolves to null.
     */
    private val divider: Drawable = ResourcesCompat.getDrawable(context.resources, com.tellalin.pro.mix.R.drawable.item_divider_small_margin, null)!!
    private val childBounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            // Rows being laid out or removed report NO_POSITION and are skipped before the adapter
            // lookup, and the cast assumes the adapter is an ItemAdapter.
            if (position != RecyclerView.NO_POSITION && (parent.adapter as ItemAdapter).items[position].viewType == 2) {
                val left: Int
                val right: Int
                if (parent.clipToPadding) {

                    left = parent.paddingLeft
                    right = parent.width - parent.paddingRight
                    canvas.clipRect(
                        left,
                        parent.paddingTop,
                        right,
                        parent.height - parent.paddingBottom
                    )
                } else {
                    left = 0
                    right = parent.width
                }
                // The decorated bounds include the bottom offset, so the divider fills that gap:
                // with a 2px divider and a row ending at 100 (no margins), bottom is 102 and the
                // divider spans 100 to 102.
                parent.getDecoratedBoundsWithMargins(child, childBounds)
                val bottom = childBounds.bottom
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Sets left, top and right to 0 and bottom to the divider height for every row, including
        // rows that get no divider.
        outRect[0, 0, 0] = divider.intrinsicHeight
    }
}
