package com.hikvision.hikconnect.sdk.widget

import android.app.Activity
import android.app.AlertDialog
import unnamed.StringIds2

/** Tells that the account is being moved to another region; the retry signs in again. */
object UserTransferringDialog {
    @JvmStatic
    fun show(activity: Activity, retry: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(StringIds2.user_transferring_hint)
            .setPositiveButton(StringIds2.hc_public_ok) { _, _ -> retry() }
            .setNegativeButton(StringIds2.hc_public_cancel, null)
            .show()
    }
}
