/*
 * Lists wireless receiver module groups, each row holding a nested list of its modules and a type
 * label. Tapping a nested module reports the row's layout position and the module's position
 * within the group to ModuleSelectListener. The label is the string resource of the
 * RecvModuleTypeEnum whose type matches the item's recvModuleType, or the raw type when none
 * matches.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.RecvModuleTypeEnum
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo

class WirelessRecvModuleAdapter(
    list: List<WirelessRecvModuleInfo>,
    val callback: ModuleSelectListener
) : BaseQuickAdapter<WirelessRecvModuleInfo, BaseViewHolder>(
    R.layout.item_wireless_receiver_select_axiom2_group, list as MutableList<WirelessRecvModuleInfo>
) {
    interface ModuleSelectListener {
        fun onModuleSelected(parentPosition: Int, childPosition: Int)
    }

    override fun convert(helper: BaseViewHolder, item: WirelessRecvModuleInfo) {
        val childList = helper.getView<android.view.View>(R.id.wirelessRecyclerView) as RecyclerView
        // The layout manager is set on the first bind only. Every bind gives the child list an
        // adapter for this item's modules, as a recycled row may have shown another group.
        if (childList.layoutManager == null) {
            val linearLayoutManager = LinearLayoutManager(context)
            // Auto-measure lets the nested list size itself to its content inside the row.
            linearLayoutManager.isAutoMeasureEnabled = true
            childList.layoutManager = linearLayoutManager
        }
        // The !! throws if the item has no module list.
        val adapter = WirelessRecvModuleItemAdapter(item?.recvModuleItemInfo!!)
        childList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            callback.onModuleSelected(helper.layoutPosition, position)
        }
        var typeText = item?.recvModuleType
        val typeStr = item?.recvModuleType
        val typeEnum: RecvModuleTypeEnum? =
            RecvModuleTypeEnum.values().firstOrNull { it ->
                it.type == typeStr
            }
        if (typeEnum != null) {
            typeText = context.getString(typeEnum.resId)
        }
        helper.setText(R.id.tv_type, typeText)
    }

}
