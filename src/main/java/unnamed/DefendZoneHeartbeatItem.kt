/*
 * Lets a zone option item pick a heartbeat interval: the choices come from the presenter's
 * detector capability, and the selection callback writes the item's value into a copy of the
 * presenter's water leak item and saves both.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class DefendZoneHeartbeatItem(
    context: Context,
    private var item: ZoneOptionItem,
    private val presenter: DefendZoneSettingListPresenter?
) : ZoneItemActions {


    override fun showHeartbeatOptions() {
        val itemInfoList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()
        // Only items of type 1501 get choices; any other type passes an empty list to the dialog.
        if (item.type == 1501) {
            presenter?.detectorCap?.heartBeatInterval?.opt?.forEach {
                itemInfoList.add(ActionSheetListDialog.ItemInfo(StringUtils.formatInterval(it ?: 0), it.toString()))
            }
        }
        presenter?.showOptionDialog(itemInfoList, item, ::onOptionSelect)
    }

    private fun onOptionSelect() {
        val copyMgr = presenter?.waterLeakItem?.copy()
        if (item.type == 1501) {
            // A value that does not parse as an integer leaves the interval null, and the label is
            // then formatted from 0.
            copyMgr?.heartBeatInterval = item.value?.toIntOrNull()
            item.value = StringUtils.formatInterval(copyMgr?.heartBeatInterval ?: 0)
        }
        if (copyMgr != null) presenter?.saveWaterLeakItem(copyMgr, item)
    }

    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }

    override fun release() {

    }
}
