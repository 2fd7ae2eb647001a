package com.hikvision.hikconnect.account.policy

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.PrivacyPolicyCallback
import unnamed.StringIds2

/**
 * Asks for consent to the privacy policy at the first start; the callback hears the answer.
 */
class LaunchPrivacyPolicyDialog : DialogFragment() {
    var callback: PrivacyPolicyCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(StringIds2.launch_privacy_policy_content)
            .setPositiveButton(StringIds2.hc_public_ok) { _, _ -> callback?.onAgree() }
            .setNegativeButton(StringIds2.hc_public_cancel) { _, _ -> callback?.onDisagree() }
            .create()
    }
}
