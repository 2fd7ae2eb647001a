/*
 * On confirm, rebuilds the siren's config from the presenter, puts the checked items' values in as
 * its linked events and sends it; nothing happens until the siren's info has loaded.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/** Sets the events the siren sounds for to those checked in the dialog. */
class LinkedEventSelectListener(private val activity: SirenSettingActivity) : MultiSelectDialog.OnConfirmListener {
    override fun onConfirm(items: List<MultiSelectDialog.ItemInfo>) {
        val presenter = activity.presenter ?: return
        if (presenter.sirenInfo == null) return
        val info = presenter.buildConfigInfo()
        // The select-all row is left out, and items with no value are dropped.
        info.Siren.alarmLinkedEventCfg = items.filter { it.checked && !it.isSelectAll }.mapNotNull { it.value }.toMutableList()
        presenter.updateConfig(info.Siren.id, info, 8)
    }
}
