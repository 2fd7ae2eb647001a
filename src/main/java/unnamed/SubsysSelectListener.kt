package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * The areas chosen for a new user: at least one; they become the user's areas and their names
 * show on the page.
 */
class SubsysSelectListener(private val activity: AddUserActivity) : MultiSelectDialog.OnSelectListener {
    override fun onSubsystemsSelected(list: List<MultiSelectDialog.ItemInfo>?) {
        val chosen = list.orEmpty().filter { it.checked && !it.isSelectAll }
        if (chosen.isEmpty()) {
            activity.showToast(R.string.axiom_please_choose)
            return
        }
        activity.subsideIds.clear()
        activity.subsideIds.addAll(chosen.map { it.id })
        activity.findViewById<TextView>(R.id.tv_subsys).text = chosen.joinToString(", ") { it.name.orEmpty() }
        activity.subsysDialog?.dismiss()
    }
}
