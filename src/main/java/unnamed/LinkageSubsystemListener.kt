/*
 * Turns the subsystems picked in a multi-select dialog into a transmitter update. The checked ids
 * are written as the linkage subsystems of a copy of the presenter's transmitter, and that copy is
 * submitted with the activity's success callback.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

class LinkageSubsystemListener constructor(private val activity: TransmitterMultiSettingActivity) : MultiSelectDialog.OnSelectListener {
    override fun onSubsystemsSelected(list: List<MultiSelectDialog.ItemInfo>?) {
        // A null or empty selection submits nothing, and so does a missing transmitter. A
        // non-empty list with nothing checked submits an empty linkage list.
        if (list != null && list.isNotEmpty()) {
            val selectedIds = ArrayList<Int>()
            for (info in list) {
                if (info.checked) {
                    // The select-all entry is skipped, so only real subsystem ids are sent.
                    if (!info.isSelectAll) {
                        selectedIds.add(info.id)
                    }
                }
            }
            val presenter = activity.mPresenter
            val cloneTransBridgeInfo = presenter.transmitterResp?.copy()
            cloneTransBridgeInfo?.let {
                if (it.linkageSubSystem == null) {
                    it.linkageSubSystem = ArrayList()
                }
                it.linkageSubSystem?.clear()
                for (id in selectedIds) {
                    it.linkageSubSystem?.add(id)
                }
                presenter.submitTransmitter(it, activity::onSetSubsystemSuccess)
            }
        }
    }

}
