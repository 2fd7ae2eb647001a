package unnamed

import android.content.DialogInterface
import com.hikvision.hikconnect.msg.detail.base.BaseMsgDetailView

/** The detail's "device not available" notice: once acknowledged, the detail goes as after any action. */
class DisableDialogListener(private val view: BaseMsgDetailView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.close()
    }
}
