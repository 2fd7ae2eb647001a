package unnamed

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * The extension module page's subsystem choice: the checked subsystems become the module's
 * linked ones; the dialog closes and the row shows them once the panel took them.
 */
class SubsystemSelectListener(private val activity: ExtensionSettingActivity) : MultiSelectDialog.OnSelectListener {
    override fun onSubsystemsSelected(list: List<MultiSelectDialog.ItemInfo>?) {
        val presenter = activity.presenter
        val newBean = presenter.moduleResp?.copy() ?: return
        newBean.linkageSubSystem = list.orEmpty().filter { !it.isSelectAll && it.checked }.map { it.id }
        presenter.save(activity.deviceId, newBean) {
            presenter.moduleResp = newBean
            activity.subsystemDialog?.dismiss()
            activity.findViewById<ArrowItemLayout>(R.id.subsystemAil).setContent(
                activity.formatLinkageSubsystems(newBean.linkageSubSystem, presenter.moduleCap?.linkageSubSystem?.max ?: 0))
        }
    }
}
