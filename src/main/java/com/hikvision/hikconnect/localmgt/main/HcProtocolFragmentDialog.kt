package com.hikvision.hikconnect.localmgt.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import unnamed.ProtocolClickableSpan
import unnamed.R

/**
 * The terms dialog of local management: its text links to the privacy terms (ProtocolClickableSpan),
 * its button closes it. It is shown by class name.
 */
class HcProtocolFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val terms = getString(R.string.local_protocol_link)
        val text = SpannableString(getString(R.string.local_protocol_text, terms))
        val start = text.indexOf(terms)
        text.setSpan(ProtocolClickableSpan(this), start, start + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val message = TextView(requireContext()).apply {
            setText(text)
            movementMethod = LinkMovementMethod.getInstance()
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
        }
        return AlertDialog.Builder(requireContext()).setView(message).setPositiveButton(R.string.hc_public_ok, null).create()
    }

    companion object {
        /** The link opens the privacy terms' web page, on the terms host that the consent page's plan link uses. */
        @JvmStatic
        fun onProtocolLinkClicked(dialog: HcProtocolFragmentDialog) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).openWebPage(dialog.requireActivity(),
                "https://terms.example/views/terms/public/privacyPolicy.html", true, R.string.local_protocol_link)
        }
    }
}
