/*
 * A one-button dialog showing the download hint. OK only closes it, and there is no callback.
 */
package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R

/** Where to get the app for another phone. */
class HCDownloadQRDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.download_app_hint)
            .setPositiveButton(R.string.hc_public_ok, null)
            .create()
}
