package com.hikvision.hikconnect.account.policy

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.PrivacyPolicyCallback
import unnamed.R

/**
 * Asks for consent to the privacy policy at the first start; the callback hears the answer.
 */
class LaunchPrivacyPolicyDialog : DialogFragment() {
    var callback: PrivacyPolicyCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.launch_privacy_policy_content)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> callback?.onAgree() }
            .setNegativeButton(R.string.hc_public_cancel) { _, _ -> callback?.onDisagree() }
            .create()
    }
}
