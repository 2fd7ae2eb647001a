package unnamed

import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/** Links the siren to the subsystems checked in the dialog (the select-all row aside). */
class SubSystemSelectListener2(private val activity: SirenSettingActivity) : MultiSelectDialog.OnConfirmListener {
    override fun onConfirm(items: List<MultiSelectDialog.ItemInfo>) {
        val presenter = activity.presenter ?: return
        if (presenter.sirenInfo == null) return
        val info = presenter.buildConfigInfo()
        info.Siren.subSystem = items.filter { it.checked && !it.isSelectAll }.map { it.id }.toMutableList()
        presenter.updateConfig(info.Siren.id, info, 3)
    }
}
