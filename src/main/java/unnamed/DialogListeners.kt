package unnamed

import android.content.DialogInterface

/** Buttons of the Wi-Fi set-up's dialogs that only close their dialog. */
object DialogListeners {
    fun onPositiveClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    fun cancelActivate(dialog: DialogInterface, which: Int) = dialog.dismiss()

    fun cancelReset(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
