/*
 * Maps the tapped row of the activity's encryption action sheet to an EncryptedTypeEnum through
 * the row's value and applies it. Values that fromValue cannot map are ignored.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * 弹出的选择加密类型popelist列表监听
 */
internal class EncryptionTypeClickListener(val activity: EmailNotificationActivity) : ActionSheetListDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // position indexes encryptionItems, so that list must match the order of the dialog rows.
        val selectInfo = activity.encryptionItems[position] as ActionSheetListDialog.ItemInfo
        val encryptionType = EncryptedTypeEnum.fromValue(selectInfo.value)
        encryptionType?.let {
            activity.setEncryptionType(it)
        }
    }
}
