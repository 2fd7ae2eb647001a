/*
 * Writes the picked interval into a fresh siren config built by the presenter and sends it through
 * updateConfig; without a presenter or loaded siren info the pick is ignored.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/** Sets the siren's heartbeat interval to the chosen number of seconds. */
class HeartBeatSelectListener(private val activity: SirenSettingActivity) : ActionSheetListDialog.OnSelectListener {
    override fun onSelect(position: Int) {
        val presenter = activity.presenter ?: return
        if (presenter.sirenInfo == null) return
        val info = presenter.buildConfigInfo()
        // A null item value sets a null interval.
        info.Siren.heartBeatInterval = activity.heartBeatItems[position].value?.toInt()
        presenter.updateConfig(info.Siren.id, info, 7)
    }
}
