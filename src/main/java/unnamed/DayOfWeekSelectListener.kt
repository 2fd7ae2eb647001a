package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * The days chosen for the push time segment: they become the segment's days (a segment the page
 * had none of joins its list) and the page shows them.
 */
class DayOfWeekSelectListener(
    private val activity: PushTimeSettingActivity,
    private val dayCfg: MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo,
    private val dialog: MultiSelectDialog<MultiSelectDialog.ItemInfo>
) : MultiSelectDialog.OnConfirmListener {
    override fun onConfirm(items: List<MultiSelectDialog.ItemInfo>) {
        dayCfg.dayOfWeek = dialog.items.filter { it.checked }.map { it.id }
        if (!activity.weekPlanCfgList.contains(dayCfg)) {
            activity.weekPlanCfgList.add(0, dayCfg)
        }
        activity.findViewById<TextView>(ViewIds.pushDateTv).text = activity.buildDayOfWeekText()
    }
}
