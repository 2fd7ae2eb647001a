package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The panel's settings list: a group row with its icon (its whole row, setting_parent_rl, is the
 * child view the page listens to), then a row for each of its settings, with its state and a
 * mark when a new version waits.
 */
class SettingAdapter(data: MutableList<SettingItem>) : BaseMultiItemQuickAdapter<SettingItem, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_setting_group_axiom2_component)
        addItemType(1, R.layout.item_setting_child_axiom2_component)
        addChildClickViewIds(R.id.setting_parent_rl)
    }

    override fun convert(holder: BaseViewHolder, item: SettingItem) {
        holder.setText(R.id.setting_name_tv, item.nameResId)
        holder.setText(R.id.setting_value_tv, item.value ?: "")
        holder.getView<View>(R.id.setting_new_iv).visibility = if (item.hasNew || item.checked) View.VISIBLE else View.GONE
        if (item is SettingItem2) {
            holder.setImageResource(R.id.setting_icon_iv, item.imgResId)
        } else if (item is SettingChild) {
            holder.getView<View>(R.id.setting_value_tv).visibility =
                if (item.showStatus || !item.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
