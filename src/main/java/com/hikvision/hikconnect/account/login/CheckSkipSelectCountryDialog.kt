/*
 * A confirm dialog: Skip calls skipCallback.onSkip, and Cancel only closes it.
 */
package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R
import unnamed.SkipSelectCountryCallback

/**
 * Asks whether to go on without choosing a region; the callback hears a confirmation.
 */
class CheckSkipSelectCountryDialog : DialogFragment() {
    /**
     * If this is left null, Skip still closes the dialog but nothing hears it. As a plain field,
     * it is not restored when the fragment is recreated.
     */
    var skipCallback: SkipSelectCountryCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.skip_select_country_hint)
            .setPositiveButton(R.string.skip) { _, _ -> skipCallback?.onSkip() }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()
}
