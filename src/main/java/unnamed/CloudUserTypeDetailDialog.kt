package unnamed

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.CloudUserTypeEnum

/**
 * What a kind of user may do, shown from the user kind picker's introduce button.
 */
class CloudUserTypeDetailDialog(private val context: Context, var cloudUserType: CloudUserTypeEnum) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(cloudUserType.nameId)
            .setMessage(cloudUserType.detailId)
            .setPositiveButton(R.string.hc_public_ok, null)
            .show()
    }
}
