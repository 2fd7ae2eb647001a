package com.hikvision.hikconnect.account.policy

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp
import unnamed.R

/**
 * Tells the signed-in user that the privacy policy changed (the cloud's PolicyResp, argument KEY_RESP): View opens
 * its update page; Disagree closes the dialog and hands on to the callback, as the policy is to be accepted.
 */
class PrivacyPolicyDialog : DialogFragment() {
    fun interface Callback {
        fun onDisagree()
    }

    var callback: Callback? = null

    private var disagreed = false

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val resp = requireArguments().getSerializable(PolicyUpdateActivity.KEY_RESP) as PolicyResp
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.privacy_policy_update_title)
            .setMessage(getString(R.string.privacy_policy_update_message, resp.version))
            .setPositiveButton(R.string.privacy_policy_view) { _, _ ->
                startActivity(Intent(requireContext(), PolicyUpdateActivity::class.java).putExtra(PolicyUpdateActivity.KEY_RESP, resp))
            }
            .setNegativeButton(R.string.cloud_storage_privacy_disagree) { _, _ -> disagreed = true }
            .create()
    }

    /** The callback runs once the dialog is gone, so that it may show it again. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (disagreed) {
            disagreed = false
            Handler(Looper.getMainLooper()).post { callback?.onDisagree() }
        }
    }
}
