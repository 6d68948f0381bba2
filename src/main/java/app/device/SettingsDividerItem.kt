package app.device

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.tellalin.honda.ui.databinding.ListviewItemSettingsDividerBinding

class SettingsDividerItem(
    private val type: DividerType
) :  ListItem {

    @LayoutRes
    private val layoutId = ResourceIds.LayoutIds.listview_item_settings_divider
    /**
     * The divider decoration draws only under view type 2, so nothing is drawn under these items.
     */
    override val viewType = 1

    private constructor(): this(DividerType.SHORT_LEFT)
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = SettingsDividerViewHolder.create(parent, ListviewItemSettingsDividerBinding::inflate)
        var layoutParams = holder.binding.divider.layoutParams as LinearLayout.LayoutParams
        var margins = 0
        var marginStart = 0
        // SHORT_RIGHT insets only the right edge by the short margin, and SHORT_LEFT insets only
        // the left edge. The other side stays 0.
        when (type){
            DividerType.SHORT_RIGHT ->
                marginStart = parent.resources.getDimension(ResourceIds.DimenIds.settings_divider_short_margin).toInt()

            DividerType.SHORT_LEFT ->
                margins = parent.resources.getDimension(ResourceIds.DimenIds.list_item_small_margin_left).toInt()

        }
        layoutParams.setMargins(margins,0,marginStart,0)
        holder.binding.divider.layoutParams = layoutParams
        return holder
    }

    /**
     * The margins are fixed in createViewHolder, so binding has nothing to do.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {}
}
