package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The rows of a zone's settings list: title and value, or a switch. While the zone is offline its
 * rows are greyed; a click on a row (ll_defend_option_layout) or on its switch (valueIv) goes to the
 * page's child-click listener.
 */
class ZoneOptionAdapter(list: MutableList<ZoneOptionItem>, private val online: Boolean) :
    BaseQuickAdapter<ZoneOptionItem, BaseViewHolder>(R.layout.item_zone_option_axiom2_component, list) {

    init {
        addChildClickViewIds(R.id.valueIv, R.id.ll_defend_option_layout)
    }

    override fun convert(holder: BaseViewHolder, item: ZoneOptionItem) {
        holder.itemView.visibility = if (item.visible) View.VISIBLE else View.GONE
        holder.itemView.alpha = if (online && !item.disabled) 1f else 0.5f
        holder.setText(R.id.tv_title, if (item.titleResId != 0) context.getString(item.titleResId) else "")
        val isSwitch = item.itemType == 1
        holder.setText(R.id.tv_value, if (isSwitch) "" else item.status.orEmpty())
        holder.setGone(R.id.valueIv, !isSwitch)
        if (isSwitch) {
            holder.setImageResource(
                R.id.valueIv,
                if (item.isEnabled()) R.drawable.ax2_subsys_check_mode else R.drawable.ax2_subsys_uncheck_mode
            )
        }
    }
}
