/*
 * Handles actions on one option row of the heat detector zone settings. Each change copies the
 * presenter's heatDetectorItem, edits the copy according to the row's optionId, and passes the
 * copy and the row to updateDetectorItem. Option 1401 sets the heartbeat interval through an
 * option list dialog, and option 601 switches the LED in toggleEnabled. Other option ids only
 * forward the unchanged copy, or for the dialog an empty list.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class DetectorSettingItem(
    context: Context,
    private var item: ZoneOptionItem,
    private val presenter: DefendZoneSettingListPresenter?
) : ZoneItemActions {

    /**
     * Called back from the option dialog. For 1401 it parses selectedValue as whole seconds, null
     * if not an integer, then replaces selectedValue with the formatted interval, or 0 seconds
     * when parsing failed.
     */
    private fun onOptionSelect() {
        val detector = presenter?.heatDetectorItem?.copy()
        val optionId = item.optionId
        if (optionId != null && optionId == 1401) {
            detector?.heartBeatInterval = item.selectedValue?.toIntOrNull()
            val currentInterval = detector?.heartBeatInterval ?: 0
            item.selectedValue = StringUtils.formatSeconds(currentInterval)
        }
        if (detector != null) {
            presenter?.updateDetectorItem(detector, item)
        }
    }

    override fun toggleEnabled() {
        val presenter = presenter ?: return
        val detector = presenter.heatDetectorItem?.copy() ?: return
        // Anything other than "on" in state, including null, turns the option on.
        val newState = item.state != "on"
        item.selectedValue = if (newState) "on" else "off"
        val optionId = item.optionId
        if (optionId != null && optionId == 601) {
            detector.LEDEnabled = newState
        }
        presenter.updateDetectorItem(detector, item)
    }

    override fun showOptionDialog() {
        val menuList = ArrayList<ActionSheetListDialog.ItemInfo>()
        val optionId = item.optionId
        // Each heartbeat option becomes a row labelled with its formatted seconds and carrying the
        // raw number as its value, e.g. 60 labelled by formatSeconds(60) with value "60".
        if (optionId != null && optionId == 1401) {
            val options = presenter?.detectorCap?.heartBeatInterval?.opt
            if (options != null) {
                for (option in options) {
                    menuList.add(
                        ActionSheetListDialog.ItemInfo(
                            StringUtils.formatSeconds(option ?: 0),
                            option.toString()
                        )
                    )
                }
            }
        }
        presenter?.showOptionListDialog(menuList, item, ::onOptionSelect)
    }

    override fun setItem(item: ZoneOptionItem) {
        this.item = item
    }
}
