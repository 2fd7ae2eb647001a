package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.SkipSelectCountryCallback
import unnamed.StringIds2

/**
 * Asks whether to go on without choosing a region; the callback hears a confirmation.
 */
class CheckSkipSelectCountryDialog : DialogFragment() {
    var skipCallback: SkipSelectCountryCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(StringIds2.skip_select_country_hint)
            .setPositiveButton(StringIds2.skip) { _, _ -> skipCallback?.onSkip() }
            .setNegativeButton(StringIds2.hc_public_cancel, null)
            .create()
}
