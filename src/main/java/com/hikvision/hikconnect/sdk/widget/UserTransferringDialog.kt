package com.hikvision.hikconnect.sdk.widget

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R

/**
 * Tells that the account is being moved to another region. As a dialog fragment (the device list),
 * OK tells the callback to go on; the sign-in page's retry signs in again.
 */
class UserTransferringDialog : DialogFragment() {

    interface Callback {
        fun onError(errorCode: Int)

        fun onSuccess()
    }

    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.user_transferring_hint)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> callback?.onSuccess() }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()

    companion object {
        @JvmStatic
        fun show(activity: Activity, retry: () -> Unit) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.user_transferring_hint)
                .setPositiveButton(R.string.hc_public_ok) { _, _ -> retry() }
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show()
        }
    }
}
