/*
 * Handles a pick in the email push fragment's encryption-type sheet by showing the chosen type's
 * label and storing its key on the fragment.
 */
package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class EncryptionTypeSelectListener(val fragment: EmailPushFragment) :
    ActionSheetListDialog.OnItemSelectListener {
    override fun onItemSelected(position: Int) {
        val itemInfo = fragment.encryptionTypeTypes[position] as ActionSheetListDialog.ItemInfo
        val encryptedTypeEnum = EncryptedTypeEnum.fromName(itemInfo.name)
        // A name that EncryptedTypeEnum does not know changes nothing; otherwise the fragment's
        // view must exist, or the !! throws.
        if (encryptedTypeEnum != null) {
            fragment.view?.findViewById<TextView>(R.id.tv_encryption_type)!!
                .setText(encryptedTypeEnum.resId)
            fragment.encryptionType = encryptedTypeEnum.key
        }
    }
}
