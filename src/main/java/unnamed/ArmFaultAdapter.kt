/*
 * Binds fault items to rows that show a localized name and a checkbox mirroring each item's
 * selected flag, and hides the divider on the last row. Checkbox taps are registered as child
 * clicks, so the host's child-click listener handles selection.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultItemEnum

/**fault列表的adapter
 * @param itemList 数据的list
 */
internal class ArmFaultAdapter(itemList: List<ArmFaultItem>) :
    BaseQuickAdapter<ArmFaultItem?, BaseViewHolder>(
        R.layout.item_system_indicator_list_axiom2_component, itemList as MutableList<ArmFaultItem?>
    ) {
    /**
     * Same list the base adapter displays, so indexOf below lines up with row positions.
     */
    private val items: List<ArmFaultItem?>

    init {
        items = itemList
        addChildClickViewIds(R.id.select_cb)
    }

    override fun convert(helper: BaseViewHolder, item: ArmFaultItem?) {
        if (item != null) {
            // A name the enum does not know leaves the name text untouched.
            val type = ArmFaultItemEnum.getType(item.name)
            if (type != null) {
                val stringId: Int = type.resId
                helper.setText(R.id.name_tv, stringId)
            }
            helper.getView<android.widget.CompoundButton>(R.id.select_cb).isChecked = item.selected

        }
        // The divider is hidden only where the item is the last element; with 3 items only index 2
        // hides it. indexOf returns the first equal match.
        helper.setGone(
            R.id.line, items.indexOf(item) == items.size - 1
        )
    }
}
