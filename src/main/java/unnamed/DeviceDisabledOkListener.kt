package unnamed

import android.content.DialogInterface

/**
 * The OK button of the disabled-device notice: it only closes the notice.
 */
class DeviceDisabledOkListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = DeviceDisabledOkListener()
    }
}
