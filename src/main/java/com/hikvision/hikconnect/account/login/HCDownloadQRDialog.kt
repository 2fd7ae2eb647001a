package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.StringIds2

/** Where to get the app for another phone. */
class HCDownloadQRDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(StringIds2.download_app_hint)
            .setPositiveButton(StringIds2.hc_public_ok, null)
            .create()
}
