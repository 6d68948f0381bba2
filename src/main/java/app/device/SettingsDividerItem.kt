/*
 * Supplies a divider row for a settings list, and picks its horizontal margins once, from its
 * Alignment, when the view holder is created.
 */
package app.device

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SettingsDividerItem(
    private val type: DividerItem.Alignment
) :  ListItem {

    @LayoutRes
    private val layoutId = com.tellalin.pro.mix.R.layout.listview_item_settings_divider
    override fun getViewType() = 1

    private constructor(): this(DividerItem.Alignment.SHORT_LEFT)
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = BindingViewHolder.Companion.create(parent, SettingsDividerBinding::inflate)
        var layoutParams = holder.binding.divider.layoutParams as LinearLayout.LayoutParams
        var margins = 0
        var marginStart = 0
        when (type){
            DividerItem.Alignment.SHORT_RIGHT ->
                marginStart = parent.resources.getDimension(com.tellalin.pro.mix.R.dimen.settings_divider_short_margin).toInt()

            DividerItem.Alignment.SHORT_LEFT ->
                margins = parent.resources.getDimension(com.tellalin.pro.mix.R.dimen.list_item_small_margin_left).toInt()

            DividerItem.Alignment.FULL_LINE -> {}

        }
        // setMargins takes left, top, right and bottom in that order. SHORT_RIGHT therefore puts
        // settings_divider_short_margin on the right, SHORT_LEFT puts list_item_small_margin_left
        // on the left, and FULL_LINE leaves both at 0; toInt truncates each dimension.
        layoutParams.setMargins(margins,0,marginStart,0)
        holder.binding.divider.layoutParams = layoutParams
        return holder
    }

    /**
     * Nothing to bind: the margins are fixed in createViewHolder and the item holds no other data.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {}
}
